package com.peldevia.studio;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.peldevia.studio.b.GameScreen;
import com.peldevia.studio.b.SplashScreen;
import com.peldevia.studio.game.Board;
import com.peldevia.studio.game.Cell;
import com.peldevia.studio.game.PieceActor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;

import device.PlainGL;

/**
 * The host's part: Robolectric builds MainActivity as Android would, and this plays the device's
 * GL thread (surface created and changed, then a frame about every 16 ms), running the main looper
 * 16 ms on between frames so the activity handles the game's messages, and drawing the window's
 * views each frame, as the device's renderer would, so the drawer slides. It also reaches into the
 * running game (board lines, tray) and moves a finger over it.
 */
final class Host {
	final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final GL10 gl = PlainGL.create();
	private final View decor = activity.getWindow().getDecorView();
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));

	void surface() {
		AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, 720, 1280);
	}

	void frames(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			Thread.sleep(16);
			((AndroidGraphics) activity.getGraphics()).onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			decor.draw(canvas);
		}
	}

	/**
	 * Starts the game behind the package check, as a pass would, and runs the splash to its end and
	 * the pieces' slide-in.
	 */
	void startGame() throws InterruptedException {
		surface();
		activity.gameView.setScreen(new SplashScreen(activity.gameView));
		for (int i = 0; i < 600 && !(activity.gameView.getScreen() instanceof GameScreen); i++) {
			frames(1);
		}
		frames(30);
	}

	/** A finger from one stage point to another; stage and surface are 720x1280, stage y up. */
	void drag(float fromX, float fromY, float toX, float toY) throws InterruptedException {
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown((int) fromX, (int) (1280 - fromY), 0, 0);
		input.touchDragged((int) toX, (int) (1280 - toY), 0);
		frames(1);
		input.touchUp((int) toX, (int) (1280 - toY), 0, 0);
		frames(1);
	}

	/** Drags a tray piece from its resting point so that its first cell lands on the target cell. */
	void drop(int piece, Cell target) throws InterruptedException {
		PieceActor p = pieces()[piece];
		Cell first = p.shape.cells[0];
		drag((piece + 1) * 180, 80, target.spanX - Board.cellSize / 2 + p.shape.width / 2 - first.offsetX,
				target.spanY - (Board.cellHeight - Board.sideOffset) / 2 - 100 - first.offsetY);
	}

	/**
	 * Marks every board cell placed except one free cell on every line and diagonal, none beside
	 * another free cell or up and to the right of one, and the given {line, index} cells.
	 */
	void fillBoardLeavingOneFreeCellPerLine(int[]... alsoFree) {
		int[][] free = { { 0, 0 }, { 1, 2 }, { 2, 1 }, { 3, 6 }, { 4, 8 }, { 5, 6 }, { 6, 1 }, { 7, 2 }, { 8, 0 } };
		ArrayList<Cell[]> lines = lines();
		for (Cell[] line : lines) {
			for (Cell cell : line) {
				cell.placed = true;
			}
		}
		for (int[][] cells : new int[][][] { free, alsoFree }) {
			for (int[] cell : cells) {
				lines.get(cell[0])[cell[1]].placed = false;
			}
		}
	}

	int placedCells() {
		int placed = 0;
		for (Cell[] line : lines()) {
			for (Cell cell : line) {
				placed += cell.placed ? 1 : 0;
			}
		}
		return placed;
	}

	GameScreen screen() {
		return (GameScreen) activity.gameView.getScreen();
	}

	Board board() {
		return field(screen(), "board");
	}

	ArrayList<Cell[]> lines() {
		return field(board(), "lines");
	}

	PieceActor[] pieces() {
		return field(field(screen(), "controller"), "pieces");
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
