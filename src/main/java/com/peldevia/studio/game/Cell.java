package com.peldevia.studio.game;

import com.badlogic.gdx.math.Rectangle;

/**
 * 2D方块单个小格子
 */
public final class Cell
{
	//格子在网格中的行
	public int row;
	//格子在网格中的列
	public int column;
	//格子的颜色序号
	public int colorIndex;
	//该小格子是否已放置完毕
	public boolean placed;
	public boolean locked;

	//格子的范围
	public Rectangle bounds;
	//格子和原点间的X坐标距离
	public float offsetX;
	//格子和原点间的Y坐标距离
	public float offsetY;
	/**
	 * offsetX and offsetY run from the shape's left edge and its bottom row, and Y grows upward.
	 */
	public float spanX;
	public float spanY;
}
