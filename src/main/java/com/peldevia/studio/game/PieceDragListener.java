/*
 * Turns touches on a PieceActor into its drag state. Touch coordinates local to the actor plus its
 * home corner give the stage-space centre, and the dragged rectangle is kept 100 units above the
 * finger. On release it asks the board to place the piece, then hides it or starts its return, and
 * calls the listener either way.
 */
package com.peldevia.studio.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.peldevia.studio.c.Assets;
import com.peldevia.studio.c.Task;

/**
 * 拖动板块处理逻辑实现
 */
final class PieceDragListener extends ClickListener
{
	private final Board board;
	private final Task listener;
	final PieceActor piece;

	PieceDragListener(PieceActor _piece, Board _board, Task _listener)
	{
		this.piece = _piece;
		this.board = _board;
		this.listener = _listener;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// Returning false once Board.finished is set makes scene2d send no drag or up events for
		// that touch.
		if (!Board.finished)
		{
			this.piece.returning = false;
			this.piece.shape.dragBounds.set(Shape.bounds);
			this.piece.dragging = true;
			this.piece.centerX = this.piece.homeX + x;
			this.piece.centerY = this.piece.homeY + y;
			this.piece.shape.dragBounds.x = piece.centerX - piece.shape.width / 2;
			this.piece.shape.dragBounds.y = this.piece.centerY;
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public final void touchDragged(InputEvent event, float x, float y, int pointer)
	{
		piece.centerX = this.piece.homeX + x;
		piece.centerY = this.piece.homeY + y;
		piece.shape.dragBounds.x = piece.centerX - piece.shape.width / 2;
		piece.shape.dragBounds.y = piece.centerY + 100;
		// place runs on every move, and its result is not used here.
		this.board.place(piece.centerY + 100, this.piece);
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		super.touchUp(event, x, y, pointer, button);
		this.piece.centerX = this.piece.homeX + x;
		this.piece.centerY = this.piece.homeY + y;
		this.piece.shape.dragBounds.x = this.piece.centerX - this.piece.shape.width / 2;
		this.piece.shape.dragBounds.y = this.piece.centerY + 100;
		if (this.board.place(this.piece.centerY + 100, this.piece))
		{
			Assets.playSound(Assets.matchSound);
			this.board.clearLines();
			this.piece.setVisible(false);
		}
		else
		{
			Assets.playSound(Assets.mergeFailSound);
			this.board.clearHighlights();
			this.piece.returning = true;
			// Example: a release at centre (350, 480) with home (50, 40) and width 200 gives steps
			// of 10 and 20.
			this.piece.returnStepX = (this.piece.centerX - this.piece.homeX - this.piece.width / 2)/20;
			this.piece.returnStepY = (this.piece.centerY - this.piece.homeY - 40)/20;
		}
		// Runs after both outcomes, so the spawner checks for a refill and for game over on every
		// release.
		this.listener.execute();
		this.piece.dragging = false;
	}
}
