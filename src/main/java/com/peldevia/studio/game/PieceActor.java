/*
 * One of the three tray pieces. It holds a Shape and slides it in from its own side after
 * attachShape. It draws the shape at half size while resting and at full size while dragged, and
 * eases it back to its resting centre after a failed drop. PieceDragListener writes centerX,
 * centerY, dragging, returning and the return steps, and act reads them once per frame while the
 * actor's own position stays at home. attachShape has to run before the first draw, since draw
 * reads shape.
 */
package com.peldevia.studio.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.peldevia.studio.c.Assets;
import com.peldevia.studio.c.Task;
import com.peldevia.studio.b.MainGame;

/**
 * 拼板方块，发生在界面的三个位置上
 */
public final class PieceActor extends Actor
{
    //拼板当前的中点
    public float centerX;
    public float centerY;
    float width;
    /**
     * Lower-left corner set in the constructor, and the resting centre is (homeX + width / 2,
     * homeY + 40); with a centre X of 150, home is (50, 40) and the rest centre is (150, 80).
     */
    float homeX;
    float homeY;
    /**
     * Amounts subtracted from the centre each frame while returning, set by the listener to one
     * twentieth of the distance back to rest.
     */
    float returnStepX;
    float returnStepY;

    //拼板形状
    public Shape shape;
    //拼板初始摆放的位置，0表示左，1表示中，2表示右
    private int side;
    //初始滑入动画的偏移量
    private float slideX;
    private float slideY;
    /**
     * Dragged cells are drawn at about 90% of a board cell, and nudgeX and nudgeY add about 5% on
     * each axis, half the freed space, so each smaller cell sits centred in its full-size slot.
     */
    private float dragCellWidth;
    private float dragCellHeight;
    private float nudgeX;
    private float nudgeY;
    //是否正在播放滑入动画
    private boolean sliding;
    //拼板返回原位置標誌
    boolean returning;
    //是否正在拖动
    boolean dragging;
    private float height;

    public PieceActor(float _centerX, Board _board, Task _listener, int _side)
    {
        this.side = _side;
        this.width = 200;
        this.height = 200;
        this.dragCellWidth = Board.cellSize*9/10;
        this.dragCellHeight = Board.cellHeight * 9 / 10;
        this.nudgeX = Board.cellSize/20;
        this.nudgeY = Board.cellHeight/20;
        this.centerX = _centerX;
        this.centerY = 80;
        this.setPosition(_centerX - this.width / 2, centerY - 40);
        this.homeX = this.getX();
        this.homeY = this.getY();
        this.setSize(this.width, this.height);
        this.addListener(new PieceDragListener(this, _board, _listener));
    }

    public final void attachShape(Shape _shape)
    {
        this.centerX = homeX+width/2;
        this.centerY = homeY + 40;
        this.sliding = true;
        switch (side)
        {
            case 0:
                // Shifts the drawing left by the centre X plus half the shape width so it starts
                // off the left edge; a centre of 150 and a width of 200 give -250.
                this.slideX = -_shape.width / 2 - centerX;
                break;
            case 1:
                this.slideY = -_shape.height - centerY;
                break;
            case 2:
                this.slideX = _shape.width / 2 + (MainGame.designWidth - centerX);
                break;
        }
        this.dragging = false;
        this.returning = false;
        this.shape = _shape;
        this.setVisible(true);
    }

    @Override
    public final void act(float delta)
    {
		// 三个拼板滑入动画
        if (this.sliding)
        {
            // Offsets move 10 units per frame toward 0 whatever delta is, so a slide of -250 takes
            // 25 frames, and the clamp at 0 ends it exactly at rest.
            switch (this.side)
            {
                case 0:
                    this.slideX += 10;
                    if (this.slideX >= 0)
                    {
                        this.slideX = 0;
                        this.sliding = false;
                    }
                    break;
                case 1:
                    this.slideY += 10;
                    if (this.slideY >= 0)
                    {
                        this.slideY = 0;
                        this.sliding = false;
                    }
                    break;
                case 2:
                    this.slideX -= 10;
                    if (this.slideX <= 0)
                    {
                        this.slideX = 0;
                        this.sliding = false;
                    }
                    break;
            }
        }
	    // 松手后拼板返回原位动画
        if (this.returning)
        {
            // Both steps are a twentieth of the release distance, so 20 frames bring the centre
            // back; a release at centre Y 480 with a rest Y of 80 gives a Y step of 20.
            this.centerX -= returnStepX;
            this.centerY -= returnStepY;
            if (this.centerY <= homeY + 40)
            {
                this.centerX = homeX + width / 2;
                this.centerY = homeY + 40;
                this.returning = false;
            }
        }
        super.act(delta);
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
        // The whole piece takes the colour of its first cell; in the shape table every cell of a
        // shape has the same colour index.
        batch.setColor(Board.colors[shape.cells[0].colorIndex]);
        // 拖动时方块缩放
        if (this.dragging)
        {
            // Full size while dragging: drawX is the shape's left edge, and cells sit 100 units
            // above the finger, matching the +100 used for dragBounds and place.
            float pieceRadius = this.shape.width / 2;
            float drawX = this.centerX - pieceRadius;
            if (this.shape != null)
            {
                for (Cell c : this.shape.cells)
                {
                    float realX = drawX + c.offsetX + this.nudgeX;
                    float realY = this.centerY + c.offsetY + 100;
                    batch.draw(Assets.cellRegion, realX, this.nudgeY+realY, dragCellWidth, dragCellHeight);
                }
            }
        } else
        {
            // Half of the half-width centres a half-size drawing: a 200-wide shape at centre X 150
            // starts at 100, and a cell at offset 100 lands at 150.
            float pieceRadius = this.shape.width / 4;
            float drawX = this.centerX - pieceRadius;
	        // 未拖动时按一半大小显示
            if (this.shape != null)
            {
                for (Cell c : this.shape.cells)
                {
                    float realX = (drawX + c.offsetX / 2) + this.slideX;
                    float realY = this.centerY + c.offsetY / 2;
                    batch.draw(Assets.cellRegion, realX, realY + this.slideY, Board.cellSize / 2, Board.cellHeight / 2);
                }
            }
        }
    }
}
