/*
 * Builds a static table of 15 shapes on first use, creates three PieceActors at the quarter points
 * of the design width and gives them the first three shapes. It also serves as the Task that each
 * piece's drag listener calls after a release. When all three pieces are hidden it attaches new
 * random shapes to them, and then it asks the board to check for game over. Pieces point at the
 * table's Shape objects themselves, so state in a Shape, such as dragBounds, is shared by every
 * piece showing that shape.
 */
package com.peldevia.studio.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.peldevia.studio.c.Task;
import com.peldevia.studio.b.MainGame;

public final class ShapeSpawner implements Task
{
	private Board board;
	private PieceActor[] pieces;
	/**
	 * Static, so it is shared by all spawners, and refill reads it by index.
	 */
	public static Shape[] shapes;

	public ShapeSpawner(Stage _stage, Board _board)
	{
		this.board = _board;
		// 初始化15个形状
        if (shapes == null)
        {
            // The table is built once, for the first spawner; later spawners reuse the static
            // table and its Shape objects. cutUnit is half a cell width times tan 30°, about 28.87
            // for a 100-wide cell. Each row after the first is raised by cellHeight - cutUnit, so
            // it overlaps the row below, and it is shifted half a cell sideways into that row's
            // gaps.
            float cutUnit = (float) (Board.cellSize / 2 * Math.tan(2 * Math.PI / 3 * 0.25));
            // 全局静态对象
	        shapes = new Shape[15];
            //1
            shapes[0] = new Shape();
            // Shape 0 is a single cell at the origin, colour 0, exactly one cell wide and one cell
            // high.
            shapes[0].cells = new Cell[1];
            shapes[0].cells[0] = new Cell();
            shapes[0].cells[0].offsetX = 0;
            shapes[0].cells[0].offsetY = 0;
            shapes[0].cells[0].colorIndex = 0;
            shapes[0].width = Board.cellSize;
            shapes[0].height = Board.cellHeight;
            //2
            shapes[1] = new Shape();
            // Shape 1 is two cells side by side in one row, the second a full cell to the right,
            // so it is two cells wide; colour 1 is used by all the two-cell shapes.
            shapes[1].cells = new Cell[2];
            shapes[1].cells[0] = new Cell();
            shapes[1].cells[1] = new Cell();
            shapes[1].cells[0].offsetX = 0;
            shapes[1].cells[0].offsetY = 0;
            shapes[1].cells[0].colorIndex = 1;
            shapes[1].cells[1].offsetX = Board.cellSize;
            shapes[1].cells[1].offsetY = 0;
            shapes[1].cells[1].colorIndex = 1;
            shapes[1].width = 2 * Board.cellSize;
            shapes[1].height = Board.cellHeight;
            //3
            shapes[2] = new Shape();
            // Shape 2 is one cell with a second on the next row, shifted half a cell right, so the
            // pair climbs to the right and spans one and a half cells.
            shapes[2].cells = new Cell[2];
            shapes[2].cells[0] = new Cell();
            shapes[2].cells[1] = new Cell();
            shapes[2].cells[0].offsetX = 0;
            shapes[2].cells[0].offsetY = 0;
            shapes[2].cells[0].colorIndex = 1;
            shapes[2].cells[1].offsetX = Board.cellSize/2;
            shapes[2].cells[1].offsetY = Board.cellHeight - cutUnit;
            shapes[2].cells[1].colorIndex = 1;
            shapes[2].width = 3 * Board.cellSize / 2;
            // Each extra row adds Board.cellHeight - Board.sideOffset to the height, so two rows give
            // 2 * cellHeight - sideOffset.
            shapes[2].height = 2 * Board.cellHeight - Board.sideOffset;
            //4
            shapes[3] = new Shape();
            // Shape 3 mirrors shape 2: the lower cell sits half a cell in and the upper one at 0,
            // so the pair climbs to the left.
            shapes[3].cells = new Cell[2];
            shapes[3].cells[0] = new Cell();
            shapes[3].cells[1] = new Cell();
            shapes[3].cells[0].offsetX = Board.cellSize/2;
            shapes[3].cells[0].offsetY = 0;
            shapes[3].cells[0].colorIndex = 1;
            shapes[3].cells[1].offsetX = 0;
            shapes[3].cells[1].offsetY = Board.cellHeight - cutUnit;
            shapes[3].cells[1].colorIndex = 1;
            shapes[3].width = 3 * Board.cellSize / 2;
            shapes[3].height = 2 * Board.cellHeight - Board.sideOffset;
            //5
            shapes[4] = new Shape();
            // Shape 4 is three cells in one row at 0, one and two cells, making it three cells
            // wide; colour 2 marks the three-cell shapes.
            shapes[4].cells = new Cell[3];
            shapes[4].cells[0] = new Cell();
            shapes[4].cells[1] = new Cell();
            shapes[4].cells[2] = new Cell();
            shapes[4].cells[0].offsetX = 0;
            shapes[4].cells[0].offsetY = 0;
            shapes[4].cells[0].colorIndex = 2;
            shapes[4].cells[1].offsetX = Board.cellSize;
            shapes[4].cells[1].offsetY = 0;
            shapes[4].cells[1].colorIndex = 2;
            shapes[4].cells[2].offsetX = Board.cellSize * 2;
            shapes[4].cells[2].offsetY = 0;
            shapes[4].cells[2].colorIndex = 2;
            shapes[4].width =3 * Board.cellSize;
            shapes[4].height = Board.cellHeight;
            //6
            shapes[5] = new Shape();
            // Shape 5 is two cells on the bottom row and one above, half a cell in, resting over
            // the seam between them; it is two cells wide.
            shapes[5].cells = new Cell[3];
            shapes[5].cells[0] = new Cell();
            shapes[5].cells[1] = new Cell();
            shapes[5].cells[2] = new Cell();
            shapes[5].cells[0].offsetX = 0;
            shapes[5].cells[0].offsetY = 0;
            shapes[5].cells[0].colorIndex = 2;
            shapes[5].cells[1].offsetX = Board.cellSize;
            shapes[5].cells[1].offsetY = 0;
            shapes[5].cells[1].colorIndex = 2;
            shapes[5].cells[2].offsetX = Board.cellSize/2;
            shapes[5].cells[2].offsetY = Board.cellHeight - cutUnit;
            shapes[5].cells[2].colorIndex = 2;
            shapes[5].width = 2 * Board.cellSize;
            shapes[5].height = 2 * Board.cellHeight - Board.sideOffset;
            //7
            shapes[6] = new Shape();
            // Shape 6 is shape 5 upside down: one cell below at half a cell and two above at 0 and
            // one cell.
            shapes[6].cells = new Cell[3];
            shapes[6].cells[0] = new Cell();
            shapes[6].cells[1] = new Cell();
            shapes[6].cells[2] = new Cell();
            shapes[6].cells[0].offsetX = Board.cellSize/2;
            shapes[6].cells[0].offsetY = 0;
            shapes[6].cells[0].colorIndex = 2;
            shapes[6].cells[1].offsetX = 0;
            shapes[6].cells[1].offsetY = Board.cellHeight - cutUnit;
            shapes[6].cells[1].colorIndex = 2;
            shapes[6].cells[2].offsetX = Board.cellSize;
            shapes[6].cells[2].offsetY = Board.cellHeight - cutUnit;
            shapes[6].cells[2].colorIndex = 2;
            shapes[6].width = 2 * Board.cellSize;
            shapes[6].height = 2 * Board.cellHeight - Board.sideOffset;
            //8
            shapes[7] = new Shape();
            // Shape 7 is three rows of one cell each, stepping half a cell left per row from one
            // cell to 0, so the line climbs to the left; the top cell is raised by two row steps.
            shapes[7].cells = new Cell[3];
            shapes[7].cells[0] = new Cell();
            shapes[7].cells[1] = new Cell();
            shapes[7].cells[2] = new Cell();
            shapes[7].cells[0].offsetX = Board.cellSize;
            shapes[7].cells[0].offsetY = 0;
            shapes[7].cells[0].colorIndex = 2;
            shapes[7].cells[1].offsetX = Board.cellSize/2;
            shapes[7].cells[1].offsetY = Board.cellHeight - cutUnit;
            shapes[7].cells[1].colorIndex = 2;
            shapes[7].cells[2].offsetX = 0;
            shapes[7].cells[2].offsetY = 2 * Board.cellHeight - 2 * cutUnit;
            shapes[7].cells[2].colorIndex = 2;
            shapes[7].width = 2 * Board.cellSize;
            shapes[7].height = 3 * Board.cellHeight - 2 * Board.sideOffset;
            //9
            shapes[8] = new Shape();
            // Shape 8 mirrors shape 7 and steps right from 0 to one cell as it climbs.
            shapes[8].cells = new Cell[3];
            shapes[8].cells[0] = new Cell();
            shapes[8].cells[1] = new Cell();
            shapes[8].cells[2] = new Cell();
            shapes[8].cells[0].offsetX = 0;
            shapes[8].cells[0].offsetY = 0;
            shapes[8].cells[0].colorIndex = 2;
            shapes[8].cells[1].offsetX = Board.cellSize/2;
            shapes[8].cells[1].offsetY = Board.cellHeight - cutUnit;
            shapes[8].cells[1].colorIndex = 2;
            shapes[8].cells[2].offsetX = Board.cellSize;
            shapes[8].cells[2].offsetY = 2 * Board.cellHeight - 2 * cutUnit;
            shapes[8].cells[2].colorIndex = 2;
            shapes[8].width = 2 * Board.cellSize;
            shapes[8].height = 3 * Board.cellHeight - 2 * Board.sideOffset;
            //10
            shapes[9] = new Shape();
            // Shape 9 is two cells below at 0 and one cell and two above at one half and one and a
            // half. The upper right cell ends at 2.5 cells, which is the width given. Colour 3.
            shapes[9].cells = new Cell[4];
            shapes[9].cells[0] = new Cell();
            shapes[9].cells[1] = new Cell();
            shapes[9].cells[2] = new Cell();
            shapes[9].cells[3] = new Cell();
            shapes[9].cells[0].offsetX = 0;
            shapes[9].cells[0].offsetY = 0;
            shapes[9].cells[0].colorIndex = 3;
            shapes[9].cells[1].offsetX = Board.cellSize;
            shapes[9].cells[1].offsetY = 0;
            shapes[9].cells[1].colorIndex = 3;
            shapes[9].cells[2].offsetX = Board.cellSize/2;
            shapes[9].cells[2].offsetY = Board.cellHeight - cutUnit;
            shapes[9].cells[2].colorIndex = 3;
            shapes[9].cells[3].offsetX = 3 * Board.cellSize / 2;
            shapes[9].cells[3].offsetY = Board.cellHeight - cutUnit;
            shapes[9].cells[3].colorIndex = 3;
            shapes[9].width = 5 * Board.cellSize / 2;
            shapes[9].height = 2 * Board.cellHeight - Board.sideOffset;
            //11
            shapes[10] = new Shape();
            // Shape 10 mirrors shape 9: the lower pair sits half a cell right of the upper pair,
            // so it leans left.
            shapes[10].cells = new Cell[4];
            shapes[10].cells[0] = new Cell();
            shapes[10].cells[1] = new Cell();
            shapes[10].cells[2] = new Cell();
            shapes[10].cells[3] = new Cell();
            shapes[10].cells[0].offsetX = Board.cellSize/2;
            shapes[10].cells[0].offsetY = 0;
            shapes[10].cells[0].colorIndex = 3;
            shapes[10].cells[1].offsetX = 3 * Board.cellSize / 2;
            shapes[10].cells[1].offsetY = 0;
            shapes[10].cells[1].colorIndex = 3;
            shapes[10].cells[2].offsetX = 0;
            shapes[10].cells[2].offsetY = Board.cellHeight - cutUnit;
            shapes[10].cells[2].colorIndex = 3;
            shapes[10].cells[3].offsetX = Board.cellSize;
            shapes[10].cells[3].offsetY = Board.cellHeight - cutUnit;
            shapes[10].cells[3].colorIndex = 3;
            shapes[10].width = 5 * Board.cellSize / 2;
            shapes[10].height = 2 * Board.cellHeight - Board.sideOffset;
            //12
            shapes[11] = new Shape();
            // Shape 11 is four rows of one cell, starting at one and a half cells and stepping
            // half a cell left per row; the top cell is raised three row steps and starts at 0.
            // Colour 4 marks the two four-row lines.
            shapes[11].cells = new Cell[4];
            shapes[11].cells[0] = new Cell();
            shapes[11].cells[1] = new Cell();
            shapes[11].cells[2] = new Cell();
            shapes[11].cells[3] = new Cell();
            shapes[11].cells[0].offsetX = 3 * Board.cellSize / 2;
            shapes[11].cells[0].offsetY = 0;
            shapes[11].cells[0].colorIndex = 4;
            shapes[11].cells[1].offsetX = Board.cellSize;
            shapes[11].cells[1].offsetY = Board.cellHeight - cutUnit;
            shapes[11].cells[1].colorIndex = 4;
            shapes[11].cells[2].offsetX = Board.cellSize/2;
            shapes[11].cells[2].offsetY = 2 * Board.cellHeight - 2 * cutUnit;
            shapes[11].cells[2].colorIndex = 4;
            shapes[11].cells[3].offsetX = 0;
            shapes[11].cells[3].offsetY = 3 * Board.cellHeight - 3 * cutUnit;
            shapes[11].cells[3].colorIndex = 4;
            shapes[11].width = 5 * Board.cellSize / 2;
            shapes[11].height = 4 * Board.cellHeight - 3 * Board.sideOffset;
            //13
            shapes[12] = new Shape();
            // Shape 12 mirrors shape 11 and climbs right from 0 to one and a half cells.
            shapes[12].cells = new Cell[4];
            shapes[12].cells[0] = new Cell();
            shapes[12].cells[1] = new Cell();
            shapes[12].cells[2] = new Cell();
            shapes[12].cells[3] = new Cell();
            shapes[12].cells[0].offsetX = 0;
            shapes[12].cells[0].offsetY = 0;
            shapes[12].cells[0].colorIndex = 4;
            shapes[12].cells[1].offsetX = Board.cellSize/2;
            shapes[12].cells[1].offsetY = Board.cellHeight - cutUnit;
            shapes[12].cells[1].colorIndex = 4;
            shapes[12].cells[2].offsetX = Board.cellSize;
            shapes[12].cells[2].offsetY = 2 * Board.cellHeight - 2 * cutUnit;
            shapes[12].cells[2].colorIndex = 4;
            shapes[12].cells[3].offsetX = 3 * Board.cellSize / 2;
            shapes[12].cells[3].offsetY = 3 * Board.cellHeight - 3 * cutUnit;
            shapes[12].cells[3].colorIndex = 4;
            shapes[12].width = 5 * Board.cellSize / 2;
            shapes[12].height = 4 * Board.cellHeight - 3 * Board.sideOffset;
            //14
            shapes[13] = new Shape();
            // Shape 13 is three cells below at 0, one and two cells and two above at the half
            // positions, each over a seam. It is three cells wide, colour 5.
            shapes[13].cells = new Cell[5];
            shapes[13].cells[0] = new Cell();
            shapes[13].cells[1] = new Cell();
            shapes[13].cells[2] = new Cell();
            shapes[13].cells[3] = new Cell();
            shapes[13].cells[4] = new Cell();
            shapes[13].cells[0].offsetX = 0;
            shapes[13].cells[0].offsetY = 0;
            shapes[13].cells[0].colorIndex = 5;
            shapes[13].cells[1].offsetX = Board.cellSize;
            shapes[13].cells[1].offsetY = 0;
            shapes[13].cells[1].colorIndex = 5;
            shapes[13].cells[2].offsetX = 2 * Board.cellSize;
            shapes[13].cells[2].offsetY = 0;
            shapes[13].cells[2].colorIndex = 5;
            shapes[13].cells[3].offsetX = Board.cellSize/2;
            shapes[13].cells[3].offsetY = Board.cellHeight - cutUnit;
            shapes[13].cells[3].colorIndex = 5;
            shapes[13].cells[4].offsetX = 3 * Board.cellSize / 2;
            shapes[13].cells[4].offsetY = Board.cellHeight - cutUnit;
            shapes[13].cells[4].colorIndex = 5;
            shapes[13].width = 3 * Board.cellSize;
            shapes[13].height = 2 * Board.cellHeight - Board.sideOffset;
            //15
            shapes[14] = new Shape();
            // Shape 14 is shape 13 upside down: two cells below at the half positions and three
            // above at the whole positions.
            shapes[14].cells = new Cell[5];
            shapes[14].cells[0] = new Cell();
            shapes[14].cells[1] = new Cell();
            shapes[14].cells[2] = new Cell();
            shapes[14].cells[3] = new Cell();
            shapes[14].cells[4] = new Cell();
            shapes[14].cells[0].offsetX = Board.cellSize/2;
            shapes[14].cells[0].offsetY = 0;
            shapes[14].cells[0].colorIndex = 5;
            shapes[14].cells[1].offsetX = 3 * Board.cellSize / 2;
            shapes[14].cells[1].offsetY = 0;
            shapes[14].cells[1].colorIndex = 5;
            shapes[14].cells[2].offsetX = 0;
            shapes[14].cells[2].offsetY = Board.cellHeight - cutUnit;
            shapes[14].cells[2].colorIndex = 5;
            shapes[14].cells[3].offsetX = Board.cellSize;
            shapes[14].cells[3].offsetY = Board.cellHeight - cutUnit;
            shapes[14].cells[3].colorIndex = 5;
            shapes[14].cells[4].offsetX = 2 * Board.cellSize;
            shapes[14].cells[4].offsetY = Board.cellHeight - cutUnit;
            shapes[14].cells[4].colorIndex = 5;
            shapes[14].width = 3 * Board.cellSize;
            shapes[14].height = 2 * Board.cellHeight - Board.sideOffset;
            // 设置各形状索引
            for (int i = 0; i < shapes.length; i++)
                shapes[i].index = i;
        }

        // 创建三个拼板，分别位于X坐标四等分的1,2,3位置
        this.pieces = new PieceActor[3];
        // side[i] equals i, so pieces 0, 1 and 2 slide in from the left, from below and from the
        // right.
        int[] side = new int[]{ 0, 1, 2 };
		//1/4
        float interval = MainGame.designWidth / 4;
        for (int i = 0; i < this.pieces.length; i++)
        {
            // The spawner passes itself as the Task, so each piece's listener calls execute after
            // every release.
            this.pieces[i] = new PieceActor((i + 1) * interval, _board, this, side[i]);
            // The first deal is fixed, shapes 0, 1 and 2, one per piece; later deals come from
            // refill at random.
            this.pieces[i].attachShape(ShapeSpawner.shapes[i]);
            _stage.addActor(this.pieces[i]);
        }
	}

    // 拼板放下后调用，三个拼板都用完时重新发放
    @Override
    public final void execute()
    {
        // The drag listener hides a piece when the board accepts it, so this refills once all
        // three pieces have been placed.
        if ((!this.pieces[0].isVisible()) && (!this.pieces[1].isVisible()) && (!this.pieces[2].isVisible()))
        {
            this.refill();
        }
        // Runs after any refill, so the board sees the new shapes, and it runs on every release,
        // whether the piece was placed or not.
        this.board.checkGameOver(this.pieces);
    }

	// 为三个拼板随机分配新形状
    public final void refill()
    {
        // Each piece becomes visible again and restarts its slide-in through attachShape.
        for (PieceActor p : this.pieces)
        {
            p.setVisible(true);
            // MathUtils.random(int, int) includes both ends, so any of the 15 shapes can come up,
            // and two pieces can get the same Shape object.
            p.attachShape(shapes[MathUtils.random(0, shapes.length - 1)]);
        }
    }
}
