/*
 * Each test starts a game through Host.startGame, which sets the splash screen and runs frames
 * until the game screen takes over. Input goes straight to libGDX's input processor, with y
 * flipped because the stage counts up from the bottom and the 1280-high surface counts down.
 * Board.score, Board.finished and ScoreActor.bestScore are static, so tests read the score before
 * acting and assert on the change.
 */
package com.peldevia.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.peldevia.studio.b.GameScreen;
import com.peldevia.studio.game.Board;
import com.peldevia.studio.game.Cell;
import com.peldevia.studio.game.PieceActor;
import com.peldevia.studio.game.ScoreActor;

import freegame.hexagon.eluosifangkuai.blockpuzzle.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3, 4 and 5: splash, play and game over, with the game started behind the package check. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private Host host;

	@Before
	public void startGame() throws InterruptedException {
		host = new Host();
		host.startGame();
	}

	@Test
	public void splashOpensGameScreenAndSyncsMenuWithHelpOnFirstRun() {
		assertTrue(host.activity.gameView.getScreen() instanceof GameScreen);
		assertEquals(host.activity.getString(R.string.menu_day_mode), host.activity.nightModeText.getText().toString());
		assertEquals(host.activity.getString(R.string.menu_sound_on), host.activity.soundText.getText().toString());
		assertEquals(host.activity.getString(R.string.menu_effect_on), host.activity.effectText.getText().toString());
		assertTrue(host.activity.helpDialog.isShowing());
	}

	@Test
	public void draggedPiecesHighlightThenPlaceAndTheTrayRefills() throws InterruptedException {
		// The score is static and carries across games, so the test checks only how much it rises.
		int score = Board.score;
		Cell target = host.lines().get(4)[0];
		PieceActor[] pieces = host.pieces();
		InputProcessor input = Gdx.input.getInputProcessor();
		// Surface (180, 1200) is stage (180, 80), the resting point of tray piece 0, the same
		// point Host.drop uses for it.
		input.touchDown(180, 1200, 0, 0);
		// The finger is held at the same vertical offset from the target that Host.drop uses,
		// without the piece's own cell offsets; the asserts below show that this piece still lands
		// on the target.
		float fingerY = target.spanY - (Board.cellHeight - Board.sideOffset) / 2 - 100;
		input.touchDragged((int) target.spanX, (int) (1280 - fingerY), 0);
		// While the finger is still down, the target is only locked (highlighted); placing waits
		// for touchUp.
		assertTrue(target.locked);
		assertFalse(target.placed);
		input.touchUp((int) target.spanX, (int) (1280 - fingerY), 0, 0);
		assertTrue(target.placed);
		assertFalse(pieces[0].isVisible());
		assertEquals(score + 10, Board.score);

		// Piece 1 is the pair across, so (2, 1) fills too, and piece 2 is the rising pair, so (7,
		// 0) fills too. At 10 a cell the score rises by 10 + 20 + 20 = 50.
		host.drop(1, host.lines().get(2)[0]);
		assertTrue(host.lines().get(2)[1].placed);
		assertFalse(pieces[1].isVisible());
		host.drop(2, host.lines().get(6)[0]);
		assertTrue(host.lines().get(7)[0].placed);
		assertEquals(score + 50, Board.score);
		assertEquals(Board.score, ScoreActor.bestScore);
		// Once all three pieces are used, the tray refills and all three show again.
		for (PieceActor piece : pieces) {
			assertTrue(piece.isVisible());
		}
	}

	@Test
	public void dropOffTheBoardSendsThePieceBack() throws InterruptedException {
		int score = Board.score;
		PieceActor piece = host.pieces()[0];
		// Stage (180, 200) is off the board, so the drop is refused and nothing scores.
		host.drag(180, 80, 180, 200);
		assertTrue(piece.isVisible());
		assertEquals(score, Board.score);
		// The piece slides back over these frames and ends on its resting point (180, 80).
		host.frames(30);
		assertEquals(180, piece.centerX, 0.01);
		assertEquals(80, piece.centerY, 0.01);
	}

	@Test
	public void settingsIconOpensTheDrawer() throws InterruptedException {
		host.drag(45, 1036, 45, 1036);
		host.frames(60);
		assertTrue(host.activity.drawerLayout.isDrawerOpen(Gravity.LEFT));
	}

	@Test
	public void gameOverSavesTheBestScoreThenTheResultDialogCountsUpAndStartsANewGame() throws InterruptedException {
		// Once (4, 0) is filled, neither tray piece left (a pair across, a pair rising) fits.
		host.fillBoardLeavingOneFreeCellPerLine(new int[] { 4, 0 });
		// With the score set to 1500, the last drop's 10 makes 1510, the number both the saved
		// best score and the dialog must show.
		Board.score = 1500;
		host.drop(0, host.lines().get(4)[0]);
		assertTrue(Board.finished);
		// The game-over sequence runs over these frames, and the looper time lets the result
		// dialog count up to its final value.
		host.frames(260);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		assertEquals(1510, Gdx.app.getPreferences("new_tetris").getInteger("best_score"));
		GameResultDialog dialog = host.activity.resultDialog;
		assertTrue(dialog.isShowing());
		assertEquals("1510", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		assertEquals("最高纪录:1510", ((TextView) dialog.findViewById(R.id.best_score)).getText().toString());

		// Confirm starts a new game: score 0, finished cleared, board empty, tray full.
		dialog.findViewById(R.id.confirm).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, Board.score);
		assertFalse(Board.finished);
		assertEquals(0, host.placedCells());
		for (PieceActor piece : host.pieces()) {
			assertTrue(piece.isVisible());
		}
	}
}
