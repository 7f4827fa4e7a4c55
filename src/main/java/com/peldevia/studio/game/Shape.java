/*
 * Holds a piece's cell offsets, its size for centring and sliding, and a drag rectangle sized from
 * the shared bounds template on each touch.
 */
package com.peldevia.studio.game;

import com.badlogic.gdx.math.Rectangle;

/**
 * 2D方块整体形状
 */
public final class Shape
{
    // 单个格子大小的初始拖动边界
    public static final Rectangle bounds = new Rectangle(0, 0, Board.cellSize, Board.cellHeight - Board.sideOffset);

    //形状的总高度
    public float height;
    //形状的总宽度
    public float width;
    //2D方块块由一个或多个小格子构成
    public Cell[] cells;
	/**
	 * 方块的拖动边界
	 */
    public Rectangle dragBounds;
    //形状在形状表中的序号
    public int index;

    public Shape()
    {
        this.dragBounds = new Rectangle();
    }
}
