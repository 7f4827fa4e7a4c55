package com.peldevia.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldevia.studio.game.Board;
import com.peldevia.studio.game.Cell;
import com.peldevia.studio.game.PieceActor;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The board's rules under play: clearing, placing and game-over detection. */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {
	private Host host;
	private ArrayList<Cell[]> lines;

	@Before
	public void startGame() throws InterruptedException {
		host = new Host();
		host.startGame();
		lines = host.lines();
	}

	@Test
	public void aLineAndBothDiagonalsThroughTheDropClearAt20ACell() throws InterruptedException {
		for (int i = 1; i < 9; i++) {
			lines.get(4)[i].placed = true;
		}
		for (int line = 0; line < 9; line++) {
			lines.get(line)[0].placed = line != 4;
		}
		int score = Board.score;
		host.drop(0, lines.get(4)[0]);
		// 10 for the cell, then 20 for each cell of the 9-cell line and the two 5-cell diagonals;
		// the dropped cell belongs to all three.
		assertEquals(score + 10 + 20 * 19, Board.score);
		assertEquals(0, host.placedCells());
	}

	@Test
	public void aDropOnAnOccupiedCellOrPartlyOffTheBoardIsRejected() throws InterruptedException {
		int score = Board.score;
		lines.get(4)[3].placed = true;
		host.drop(0, lines.get(4)[3]);
		host.drop(1, lines.get(4)[8]);
		assertEquals(score, Board.score);
		assertTrue(host.pieces()[0].isVisible());
		assertTrue(host.pieces()[1].isVisible());
		assertFalse(lines.get(4)[8].placed);
		for (Cell[] line : lines) {
			for (Cell cell : line) {
				assertFalse(cell.locked);
			}
		}
	}

	@Test
	public void theGameIsOverOnlyWhenNoVisiblePieceFits() {
		host.fillBoardLeavingOneFreeCellPerLine(new int[] { 4, 0 }, new int[] { 4, 1 });
		PieceActor[] pieces = host.pieces();
		pieces[0].setVisible(false);
		assertFalse(host.board().checkGameOver(pieces));
		assertFalse(Board.finished);
		// Only the rising pair is left, and no free cell has a free neighbour up and to the right.
		pieces[1].setVisible(false);
		assertTrue(host.board().checkGameOver(pieces));
		assertTrue(Board.finished);
	}
}
