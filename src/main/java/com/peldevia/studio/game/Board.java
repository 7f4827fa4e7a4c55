/*
 * Models a hexagonal board of 61 cells in nine horizontal lines of 5 to 9 cells, draws it as a
 * scene2d Actor and applies the game's placement, clearing and game-over rules. A piece is tested
 * with canPlace and marked with place, which locks the empty cell under each of its shape cells.
 * clearLines then turns locked cells into placed ones, scores them, and empties every full line
 * and every full diagonal in both directions. checkGameOver tries each visible piece at each empty
 * cell and, when none fits, starts a fade that act runs down before calling the listener. Score
 * and the finished flag are static and shared by all instances, and each constructor rewrites the
 * static cell metrics.
 */
package com.peldevia.studio.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.peldevia.studio.b.MainGame;
import com.peldevia.studio.c.Assets;
import com.peldevia.studio.c.Callback;

import java.util.ArrayList;

/**
 * Extends Actor so that the Stage holding it calls act every frame and draw when rendering.
 */
public final class Board extends Actor{
	
    /**
     * Cell width, cell height and the vertical overlap of neighbouring lines, derived by the
     * constructor from MainGame.designWidth; being static, they are readable without a Board
     * reference.
     */
    public static float cellSize;
    public static float cellHeight;
    public static float sideOffset;
    
    /**
     * Six fill colours indexed by Cell.colorIndex, so every colorIndex must be 0 to 5. dimColors
     * repeats the same RGB with alpha 66 hex (about 40 percent), and draw uses it for locked
     * cells.
     */
    public static final Color[] colors = {Color.valueOf("cff381ff"), Color.valueOf("ffdc89ff"), Color.valueOf("fb92b9ff"), 
    			Color.valueOf("898cffff"), Color.valueOf("71e096ff"), Color.valueOf("5ebaf5ff")};
    public static final Color[] dimColors = {Color.valueOf("cff38166"), Color.valueOf("ffdc8966"), Color.valueOf("fb92b966"), 
			Color.valueOf("898cff66"), Color.valueOf("71e09666"), Color.valueOf("5ebaf566")};
    

    /**
     * score is zeroed only in reset, and the constructor leaves it alone; finished is cleared by
     * both the constructor and reset, and set by checkGameOver when no piece fits.
     */
    public static int score;
    public static boolean finished;
    
    /**
     * fadeAlpha runs from 1 down to 0 while fading is set, and draw uses it as the alpha of the
     * game-over bar and icon.
     */
    private float fadeAlpha;
    private boolean fading;
    /**
     * Fill colours for empty cells, chosen in draw by Assets.dayNightMode.
     */
    private Color lightColor = Color.valueOf("EBEBEBFF");
    private Color darkColor = Color.valueOf("444444FF");
    
    /**
     * Size of the game-over bar, which is centred vertically, and of the icon drawn centred over
     * it, in design units.
     */
    public static float barHeight = 120;
    public static float iconWidth = 300;
    public static float iconHeight = 100;
    
    private float startX;  
    /**
     * Range of the y value accepted by canPlace; anything outside it is rejected before any cell
     * lookup.
     */
    private float minDropY;
    private float maxDropY;
    private float[] columnX;
    private float[] columnLeft;
    /**
     * Index k holds the line whose cells have column k. Index 0 is the lowest line (5 cells),
     * index 4 is the centre (9 cells) and index 8 is the highest (5 cells). The diagonal index
     * arithmetic in clearLines depends on this order and these lengths. A cell is empty, locked
     * (pending) or placed, and no shown method leaves it both locked and placed.
     */
    private ArrayList<Cell[]> lines;
    private ArrayList<Cell> slots;
    /**
     * Scratch lists that clearLines fills and then empties on every call, so each is empty
     * whenever clearLines starts.
     */
    private ArrayList<Integer> fullRows = new ArrayList<>();
    private ArrayList<Integer> diagonalsForward = new ArrayList<>();
    private ArrayList<Integer> diagonalsBack = new ArrayList<>();  
    /**
     * Colour objects whose alpha draw rewrites each frame while the game-over overlay shows.
     */
    private Color shadeColor = Color.valueOf("000000ff");
    private Color flashColor = Color.valueOf("ffffffff");
    private Callback listener;
    /**
     * Reused for every lookup rectangle built by canPlace and place, so the rectangle for one
     * shape cell is overwritten by the next.
     */
    private Rectangle scratchRect;
    
    public Board(Callback listener)
    {
    	scratchRect = new Rectangle();  
        this.listener = listener;
        
        // Nine cells fit the design width minus a 40-unit margin on each side, and the height
        // keeps a 62 to 72 proportion. For a design width of 638, cellSize is 62 and cellHeight is
        // 72.
        cellSize = (MainGame.designWidth - 80) / 9.0f;
        cellHeight = cellSize * 72.0f / 62.0f;

        lines = new ArrayList<>(9);
        slots = new ArrayList<>(12);         
        
        Cell[] hex1 = new Cell[9]; //(col4)
        
        // Half a cell width times tan 30 degrees, the depth of a hexagon's slanted edge. Lines are
        // stacked cellHeight - sideOffset apart so that neighbouring rows interlock. With cellSize
        // 62 this is about 17.9, giving a pitch of about 54.1.
        sideOffset = (float) ((cellSize / 2.0f) * Math.tan(Math.PI / 6.0f));
        
        columnX = new float[9];
        columnX[0] = 40 + (2 * cellSize);
        columnX[1] = 40 + (cellSize * 3/2);
        columnX[2] = 40 + (cellSize);
        columnX[3] = 40 + (cellSize/2);
        columnX[4] = 40;
        columnX[5] = 40 + (cellSize/2);
        columnX[6] = 40 + (cellSize);
        columnX[7] = 40 + (cellSize * 3/2);
        columnX[8] = 40 + (2 * cellSize);
        
        columnLeft = new float[9];     
        for (float col : columnX){
            columnLeft[0] = col - (cellSize/2);
        }            
        
        // Vertical centre of the design area. The centre line's cells have their offsetY here, and
        // every other line sits a whole number of pitches above or below it.
        float midY = MainGame.designHeight / 2.0f;
        
        startX = midY - (4 * cellHeight) + (4 * sideOffset);
        
        // Both drop limits come from midY, the vertical centre, and bound whatever coordinate
        // canPlace receives. With pitch = cellHeight - sideOffset, minDropY sits half a pitch
        // below the lowest line's offsetY (midY - 4 pitches). maxDropY is midY + 4 pitches +
        // cellHeight + half a pitch.
        minDropY = (midY - (4 * cellHeight) + (4 * sideOffset)) - (cellHeight - sideOffset)/2; 
        maxDropY = (midY + (5 * cellHeight)) - (4 * sideOffset) + (cellHeight - sideOffset)/2; 
        
        // Centre line: nine cells starting at x 40, with column 4 and rows 0 to 8.
        for(int i=0; i<hex1.length; i++){ //center line
            hex1[i] = new Cell();
            hex1[i].offsetX = 40 + (i * cellSize);
            hex1[i].offsetY = midY; 
            hex1[i].row = i;
            hex1[i].column = 4;
            // bounds starts at the cell's offset and is one pitch tall, the spacing between lines,
            // rather than the full drawn height.
            hex1[i].bounds = new Rectangle(hex1[i].offsetX, hex1[i].offsetY, cellSize, cellHeight - sideOffset);
        }
        
        // Each step away from the centre removes one cell and moves the line half a cell right,
        // which insets both ends equally. The centre line runs from 40 to 40 + 9 cellSize, and
        // these lines run from 40 + cellSize/2 to 40 + 8.5 cellSize.
        Cell[] hex2 = new Cell[8]; //col5
        Cell[] hex3 = new Cell[8]; //col3
        
        // Shared start x and y for the column 5 line, one pitch above midY, and the column 3 line,
        // one pitch below it.
        float rightCornerX = 40 + cellSize/2;
        float rightUpperY = (MainGame.designHeight / 2.0f) + cellHeight - sideOffset;
        float rightLowerY = (MainGame.designHeight / 2.0f) - cellHeight + sideOffset;
        
        for (int i=0; i<hex2.length; i++){
        	hex2[i] = new Cell(); //col5    
            hex2[i].offsetX = (i * cellSize) + rightCornerX;
            hex2[i].offsetY = rightUpperY;
            hex2[i].row = i;
            hex2[i].column = 5;
            hex2[i].bounds = new Rectangle(hex2[i].offsetX, hex2[i].offsetY, cellSize, cellHeight - sideOffset);
            
        	hex3[i] = new Cell(); //col3            
            hex3[i].offsetX = (i * cellSize) + rightCornerX;
            hex3[i].offsetY = rightLowerY;
            hex3[i].row = i;
            hex3[i].column = 3;
            hex3[i].bounds = new Rectangle(hex3[i].offsetX, hex3[i].offsetY, cellSize, cellHeight - sideOffset);
        }
        
        Cell upperRight1 = new Cell();
        upperRight1.offsetX = rightCornerX - cellSize;
        upperRight1.offsetY = (MainGame.designHeight / 2.0f) - cellHeight + sideOffset;         
        
        Cell upperRight2 = new Cell();
        upperRight2.offsetX = rightCornerX - cellSize/2;
        upperRight2.offsetY = (MainGame.designHeight / 2.0f) - (cellHeight - sideOffset)*2;
        
        Cell upperRight3 = new Cell();
        upperRight3.offsetX = rightCornerX - cellSize;
        upperRight3.offsetY = (MainGame.designHeight / 2.0f) - (cellHeight - sideOffset)*3;
        
        Cell upperRight4 = new Cell();
        upperRight4.offsetX = rightCornerX;
        upperRight4.offsetY = (MainGame.designHeight / 2.0f) - (cellHeight - sideOffset)*3;
        
        Cell upperRight5 = new Cell();
        upperRight5.offsetX = rightCornerX - cellSize/2;
        upperRight5.offsetY = (MainGame.designHeight / 2.0f) - (cellHeight - sideOffset)*4;
        
        Cell upperRight6 = new Cell();
        upperRight6.offsetX = rightCornerX + cellSize/2;
        upperRight6.offsetY = (MainGame.designHeight / 2.0f) - (cellHeight - sideOffset)*4;
        
        Cell lowerRight1 = new Cell();
        lowerRight1.offsetX = rightCornerX - cellSize;
        lowerRight1.offsetY = (MainGame.designHeight / 2.0f) + cellHeight - sideOffset;
        
        Cell lowerRight2 = new Cell();
        lowerRight2.offsetX = rightCornerX - cellSize/2;
        lowerRight2.offsetY = (MainGame.designHeight / 2.0f) + (cellHeight - sideOffset)*2; 
        
        Cell lowerRight3 = new Cell();
        lowerRight3.offsetX = rightCornerX - cellSize;
        lowerRight3.offsetY = (MainGame.designHeight / 2.0f) + (cellHeight - sideOffset)*3;
        
        Cell lowerRight4 = new Cell();
        lowerRight4.offsetX = rightCornerX;
        lowerRight4.offsetY = (MainGame.designHeight / 2.0f) + (cellHeight - sideOffset)*3;
        
        Cell lowerRight5 = new Cell();
        lowerRight5.offsetX = rightCornerX - cellSize/2;
        lowerRight5.offsetY = (MainGame.designHeight / 2.0f) + (cellHeight - sideOffset)*4;
        
        Cell lowerRight6 = new Cell();
        lowerRight6.offsetX = rightCornerX + cellSize/2;
        lowerRight6.offsetY = (MainGame.designHeight / 2.0f) + (cellHeight - sideOffset)*4;
        
        slots.add(upperRight1);
        slots.add(upperRight2);
        slots.add(upperRight3);
        slots.add(upperRight4);
        slots.add(upperRight5);
        slots.add(upperRight6);
        slots.add(lowerRight1);
        slots.add(lowerRight2);
        slots.add(lowerRight3);
        slots.add(lowerRight4);
        slots.add(lowerRight5);
        slots.add(lowerRight6);
        
        for (Cell cell: slots){
            cell.spanX = cell.offsetX + cellSize/2.0f;
            cell.spanY = cell.offsetY + cellHeight/2.0f;
        }
        
        // Second ring out: 7 cells two pitches from the centre, starting one full cell right of
        // the margin.
        Cell[] hex4 = new Cell[7]; //col6
        Cell[] hex5 = new Cell[7]; //col2
        
        float edgeUpperY = MainGame.designHeight / 2.0f + (cellHeight - sideOffset)*2; //filled with col6
        float edgeLowerY = MainGame.designHeight / 2.0f - (cellHeight - sideOffset)*2; //filled with col2
        float edgeX = 40 + cellSize;
        
        for (int i=0; i<hex4.length; i++){
        	hex4[i] = new Cell(); //col6
            hex4[i].offsetX = (i * cellSize) + edgeX;
            hex4[i].offsetY = edgeUpperY;
            hex4[i].row = i;
            hex4[i].column = 6;
            hex4[i].bounds = new Rectangle(hex4[i].offsetX, hex4[i].offsetY, cellSize, cellHeight - sideOffset);
        	
        	hex5[i] = new Cell(); //col2
            hex5[i].offsetX = (i * cellSize) + edgeX;
            hex5[i].offsetY = edgeLowerY;
            hex5[i].row = i;
            hex5[i].column = 2;
            hex5[i].bounds = new Rectangle(hex5[i].offsetX, hex5[i].offsetY, cellSize, cellHeight - sideOffset);
        }
        
        // Third ring: 6 cells three pitches from the centre, starting one and a half cells in.
        Cell[] hex6 = new Cell[6]; //col7
        Cell[] hex7 = new Cell[6]; //col1
        
        float edge2Upper = MainGame.designHeight / 2.0f + (cellHeight - sideOffset)*3;
        float edge2Lower = MainGame.designHeight / 2.0f - (cellHeight - sideOffset)*3;
        float edge2X = 40 + (cellSize/2)*3;
                
        for (int i=0; i<hex6.length; i++){
        	hex6[i] = new Cell(); //col7
            hex6[i].offsetX = (i * cellSize) + edge2X;
            hex6[i].offsetY = edge2Upper;
            hex6[i].row = i;
            hex6[i].column = 7;
            hex6[i].bounds = new Rectangle(hex6[i].offsetX, hex6[i].offsetY, cellSize, cellHeight - sideOffset);
            
        	hex7[i] = new Cell(); //col1
            hex7[i].offsetX = (i * cellSize) + edge2X;
            hex7[i].offsetY = edge2Lower;
            hex7[i].row = i;
            hex7[i].column = 1;
            hex7[i].bounds = new Rectangle(hex7[i].offsetX, hex7[i].offsetY, cellSize, cellHeight - sideOffset);
        }
            
        // Outermost lines: 5 cells four pitches from the centre, starting two cells in; they form
        // the top and bottom edges of the hexagon.
        Cell[] hex8 = new Cell[5]; //col8
        Cell[] hex9 = new Cell[5]; //col0
        
        float edge3Upper = MainGame.designHeight / 2.0f + (cellHeight - sideOffset)*4;
        float edge3Lower = MainGame.designHeight / 2.0f - (cellHeight - sideOffset)*4;
        float edge3X = 40 + (cellSize*2);
                
        for (int i=0; i<hex8.length; i++){
        	hex8[i] = new Cell(); //col8
            hex8[i].offsetX = (i * cellSize) + edge3X;
            hex8[i].offsetY = edge3Upper;
            hex8[i].row = i;
            hex8[i].column = 8;
            hex8[i].bounds = new Rectangle(hex8[i].offsetX, hex8[i].offsetY, cellSize, cellHeight - sideOffset);
            
            hex9[i] = new Cell(); //col0
            hex9[i].offsetX = (i * cellSize) + edge3X;
            hex9[i].offsetY = edge3Lower;
            hex9[i].row = i;
            hex9[i].column = 0;
            hex9[i].bounds = new Rectangle(hex9[i].offsetX, hex9[i].offsetY, cellSize, cellHeight - sideOffset);
        }
        
        // Lines are added from lowest y to highest, so each line's list index equals its cells'
        // column value.
        lines.add(hex9);
        lines.add(hex7);
        lines.add(hex5);
        lines.add(hex3);
        lines.add(hex1);
        lines.add(hex2);
        lines.add(hex4);
        lines.add(hex6);
        lines.add(hex8);        
        
        // spanX and spanY are the centre of each drawn cell. findCell tests these points, not the
        // bounds rectangles, against a piece's drag rectangle.
        for (Cell[] row : lines){
            for (Cell cell : row){
                cell.spanX = cell.offsetX + cellSize/2.0f;
                cell.spanY = cell.offsetY + cellHeight/2.0f;
            }
        }       
        
        finished = false;
    }
    
    /**
     * Scans lines from index 0, and each line left to right, and returns the first cell that is
     * not placed and whose centre lies inside rowCheck, or null if there is none. When the
     * rectangle covers two empty centres, the earlier one in scan order wins. Locked cells are not
     * skipped.
     */
    private Cell findCell(Rectangle rowCheck)
    {
        for(Cell[] row : lines){
            for(Cell cell : row){
                if (!cell.placed && rowCheck.contains(cell.spanX, cell.spanY)){
                    return cell;                    
                }
            }
        }
        return null;    
    }   
    
    /**
     * Succeeds only when dragY is inside the drop range and every shape cell, offset from the
     * piece's current dragBounds, has an empty board cell centre inside its rectangle. Callers
     * must set p.shape.dragBounds first. It changes no cell state. A shape with no cells passes as
     * soon as the range check passes.
     */
    private boolean canPlace(float dragY, PieceActor p)
    {
        if (dragY < minDropY || dragY > maxDropY){
            return false;
        }
        
        for(Cell cell : p.shape.cells){
            // The scratch rectangle is reset from dragBounds on every pass, so offsets never
            // accumulate between shape cells.
            Rectangle dragBounds = scratchRect;
            dragBounds.set(p.shape.dragBounds);
            dragBounds.x = dragBounds.x + cell.offsetX;
            dragBounds.y = dragBounds.y + cell.offsetY;

            Cell over = findCell(dragBounds);
            if (over == null){
                return false;
            }
            
        }
        return true;
    }
    
    /**
     * Empties every board cell and zeroes the score so a new game can start on this instance.
     * colorIndex values are left as they are, since draw reads them only for locked or placed
     * cells.
     */
    public final void reset()
    {
    	score = 0;
        for (Cell[] row : lines){
            for (Cell cell : row){
                cell.placed = false;
                cell.locked = false;
            }
        }
        finished = false;
    }
    
    /**
     * Clears any earlier lock marks, then, if the piece fits, locks the board cell under each
     * shape cell and copies that shape cell's colorIndex to it. Locked cells are drawn in the dim
     * colour; clearLines is what turns them into placed cells and scores them. Returns the fit
     * result, and on false no cell is left locked.
     */
    public final boolean place(float dragY, PieceActor p)
    {
        clearHighlights();
        boolean canPlace = canPlace(dragY, p);

        if (canPlace){
            // These are the same rectangles canPlace has just tested, and findCell ignores the
            // locks set in earlier passes, so the lookup finds the same cells canPlace found.
            for (Cell cell : p.shape.cells){
                Rectangle rowCheck = scratchRect;
                rowCheck.set(p.shape.dragBounds);
                rowCheck.x = rowCheck.x + cell.offsetX;
                rowCheck.y = rowCheck.y + cell.offsetY;
                Cell over = findCell(rowCheck);
                if (over != null){
                    over.locked = true;
                    over.colorIndex = cell.colorIndex;
                }
                
            }
        }
        return canPlace;
    }
    
    /**
     * Reports game over unless some visible piece fits at some empty cell. For each pair it
     * rewrites p.shape.dragBounds from Shape.bounds, moves its corner to the candidate cell and
     * asks canPlace; the first success leaves both loops through the inner label. With no visible
     * pieces the result is true. Each tested piece's dragBounds is left at the last position
     * tried.
     */
    public final boolean checkGameOver(PieceActor[] pieces)
    {  
        boolean gameOver = true;
        inner:
        for(PieceActor p : pieces){
            if (!p.isVisible()){
                continue;
            }
            
            for (Cell[] row : lines){
                for (Cell cell : row){
                    if (cell.placed){
                        continue;
                    }
                    
                    Rectangle dragBounds;
                    
                    // The horizontal anchor depends on the shape index. Index 55 is centred on the
                    // cell's centre. The other groups put x at the cell's offsetX, or half, one or
                    // one and a half cell widths left of it. y is always the cell's offsetY.
                    // Indexes not listed are never tried, so they never keep the game going.
                    switch (p.shape.index)
                    {
                    	case 55:
	                    	dragBounds = p.shape.dragBounds;
	                        dragBounds.set(Shape.bounds);
	                        // With cellSize 62, a cell at offsetX 40 has spanX 71, and a shape
	                        // width of 124 puts x at 9, half a cell left of the cell.
	                        dragBounds.x = cell.spanX - p.shape.width/2;
	                        dragBounds.y = cell.offsetY;
                        
	                        // The range check in canPlace receives the candidate cell's offsetY.
	                        // This matches minDropY and maxDropY, which are built from the
	                        // vertical midpoint.
	                        if (canPlace(cell.offsetY, p)){
	                        	gameOver = false;
	                            break inner;
	                        }
	                        break;
	
	                    case 0:
	                    case 1:
	                    case 2:
	                    case 4:
	                    case 5:
	                    case 8:
	                    case 9:
	                    case 12:
	                    case 13:
	                    	dragBounds = p.shape.dragBounds;
	                        dragBounds.set(Shape.bounds);
	                        dragBounds.x = cell.offsetX;
	                        dragBounds.y = cell.offsetY;
                        	
	                        if (canPlace(cell.offsetY, p)){
	                            gameOver = false;
	                            break inner;
	                        }
	                        break;
	                        
	                    case 3:
	                    case 6:
	                    case 10:
	                    case 14:
	                    	dragBounds = p.shape.dragBounds;
	                        dragBounds.set(Shape.bounds);
	                        dragBounds.x = cell.offsetX - cellSize/2;
	                        dragBounds.y = cell.offsetY;
                        	
	                        if (canPlace(cell.offsetY, p)){
	                            gameOver = false;
	                            break inner;
	                        }
	                        break;
                        
	                    case 7:
	                    	dragBounds = p.shape.dragBounds;
	                        dragBounds.set(Shape.bounds);
	                        dragBounds.x = cell.offsetX - cellSize;
	                        dragBounds.y = cell.offsetY;
                            
                            if (canPlace(cell.offsetY, p)){
                                gameOver = false;
                                break inner;
                            }
                        break;
                        
	                    case 11:
	                    	dragBounds = p.shape.dragBounds;
	                        dragBounds.set(Shape.bounds);
	                        // cellSize * 3/2 is evaluated as (cellSize * 3) / 2 in float, so 62
	                        // gives 93 with no integer truncation.
	                        dragBounds.x = cell.offsetX - cellSize * 3/2;
	                        dragBounds.y = cell.offsetY;
	                                                
	                        if (canPlace(cell.offsetY, p)){
	                            gameOver = false;
	                            break inner;
	                        }
	                        break;                                                      
                    }                        
                 }
            }
        }
        if (gameOver){
            finished = true;
            Assets.playSound(Assets.loseSound);
            // draw reads fadeAlpha for the overlay, so the bar and icon appear fully opaque and
            // then fade as act lowers the value.
            fadeAlpha = 1.0f;
            fading = true;
        }        
        return gameOver;
    }
    
    /**
     * Lowers the game-over fade by a fixed 0.004 per call, ignoring delta, so a fade from 1 takes
     * about 250 calls, roughly four seconds at 60 frames a second. When alpha reaches 0 it is
     * clamped, fading stops, and the listener fires exactly once because fading is now false.
     */
    @Override
    public final void act(float delta)
    {
        if (fading){
            fadeAlpha -= 0.004;
            if (fadeAlpha <= 0){
                fadeAlpha = 0;
                fading = false;
                listener.onEvent();
            }
        }
        super.act(delta);
    }
      
    /**
     * Commits the locked cells from place and clears completed lines. Every full line and every
     * full diagonal in both directions is detected before anything is cleared. A cell where two or
     * three completed lines cross therefore counts for each of them: it scores 20 per line and
     * restarts an emitter each time. One clear sound plays if anything was removed.
     */
    public final void clearLines()
    {
        boolean playSound = false;
        
        // Each locked cell becomes placed and earns 10, so a four-cell piece adds 40 before any
        // line bonus.
        for (Cell[] row : lines){
            for (Cell cell : row){
                if (cell.locked){
                    cell.placed = true;
                    cell.locked = false;
                    score += 10;
                }
            }   
        }
        
        int len = lines.size();  
        check_rows:
        for(int i=0; i<len; i++){
            Cell[] row = lines.get(i);       
            
            for (Cell cell : row){
                if (!cell.placed){
                    continue check_rows;
                }
            }
            fullRows.add(i);                        
        }   
        
        //Diagonals crossing lines 8 down to 0
        for (int i=0; i<9; i++){
            if (i<0 || i >4 || lines.get(8)[i].placed)
                if (i<0 || i >5 || lines.get(7)[i].placed)
                    if (i<0 || i >6 || lines.get(6)[i].placed) 
                        if (i<0 || i >7 || lines.get(5)[i].placed)   
                            if (i<0 || i >8 || lines.get(4)[i].placed)                                
                                if (i == 0 || i > 8 || lines.get(3)[i-1].placed) 
                                    if (i < 2 || i > 8 || lines.get(2)[i-2].placed)
                                        if (i < 3 || i > 8 || lines.get(1)[i-3].placed)
                                            if (i < 4 || i > 8 || lines.get(0)[i-4].placed)                                                                                                                                
                                                diagonalsBack.add(i);
        }         
        
        //Diagonals crossing lines 0 up to 8
        for(int i=0; i<9; i++){
            if (i<0 || i >4 || lines.get(0)[i].placed)
                if (i<0 || i >5 || lines.get(1)[i].placed)
                    if (i<0 || i >6 || lines.get(2)[i].placed)
                        if (i<0 || i >7 || lines.get(3)[i].placed) 
                            if (i<0 || i >8 || lines.get(4)[i].placed)  
                                if (i == 0 || i > 8 || lines.get(5)[i-1].placed) 
                                    if (i < 2 || i > 8 || lines.get(6)[i-2].placed)  
                                        if (i < 3 || i > 8 || lines.get(7)[i-3].placed)  
                                            if (i < 4 || i > 8 || lines.get(8)[i-4].placed)                                                 
                                                diagonalsForward.add(i);
        } 
                  
        // Emitters use each cell's centre and colour, and colorIndex survives clearing, so a
        // crossing cell emptied in an earlier pass still flashes in its own colour. A full centre
        // line adds 9 x 20 = 180.
        if (!fullRows.isEmpty()){
            for (Integer row : fullRows){
                for (Cell cell : lines.get(row)){
                	float spanX = cell.offsetX + cellSize/2.0f;
                    float spanY = cell.offsetY + cellHeight/2.0f;
                	Assets.restartEmitter(spanX, spanY, colors[cell.colorIndex]);
                	cell.placed = false;
                	score += 20;
                }                                    
            }
            fullRows.clear();
            playSound = true;
        }
        
        if (!diagonalsBack.isEmpty()){
            // Each branch repeats the index bounds of the detection loop, so exactly the cells of
            // diagonal i are emptied at 20 points each; a nine-cell diagonal gives 180.
            for (Integer i : diagonalsBack){
            	if (i >= 0 && i <= 4){
	                float spanX = lines.get(8)[i].offsetX + cellSize/2.0f;
	                float spanY = lines.get(8)[i].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(8)[i].colorIndex]);
	                lines.get(8)[i].placed = false;                
	                score += 20;
            	}
            	
            	if (i >= 0 && i <= 5){
            		float spanX = lines.get(7)[i].offsetX + cellSize/2.0f;
	                float spanY = lines.get(7)[i].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(7)[i].colorIndex]);
	                lines.get(7)[i].placed = false;
	                score += 20;
            	}
            	
            	if (i >= 0 && i <= 6){
            		float spanX = lines.get(6)[i].offsetX + cellSize/2.0f;
	                float spanY = lines.get(6)[i].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(6)[i].colorIndex]);
	                lines.get(6)[i].placed = false;
	                score += 20;  
            	}
            	
            	if (i >= 0 && i <= 7){
            		float spanX = lines.get(5)[i].offsetX + cellSize/2.0f;
	                float spanY = lines.get(5)[i].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(5)[i].colorIndex]);
	                lines.get(5)[i].placed = false;
	                score += 20;  
            	}
            	
            	if (i >= 0 && i <= 8){
            		float spanX = lines.get(4)[i].offsetX + cellSize/2.0f;
	                float spanY = lines.get(4)[i].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(4)[i].colorIndex]);
	                lines.get(4)[i].placed = false;
	                score += 20;
            	}
            	
            	if (i > 0 && i <= 8){
            		float spanX = lines.get(3)[i-1].offsetX + cellSize/2.0f;
	                float spanY = lines.get(3)[i-1].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(3)[i-1].colorIndex]);
	                lines.get(3)[i-1].placed = false;
	                score += 20;
            	}
            	
            	if (i >= 2 && i <= 8){
            		float spanX = lines.get(2)[i-2].offsetX + cellSize/2.0f;
	                float spanY = lines.get(2)[i-2].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(2)[i-2].colorIndex]);
	                lines.get(2)[i-2].placed = false;
	                score += 20;
            	}
            	
            	if (i >= 3 && i <= 8){
            		float spanX = lines.get(1)[i-3].offsetX + cellSize/2.0f;
	                float spanY = lines.get(1)[i-3].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(1)[i-3].colorIndex]);
	                lines.get(1)[i-3].placed = false;
	                score += 20;
            	}
            	
            	if (i >= 4 && i <= 8){
            		float spanX = lines.get(0)[i-4].offsetX + cellSize/2.0f;
	                float spanY = lines.get(0)[i-4].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(0)[i-4].colorIndex]);
	                lines.get(0)[i-4].placed = false; 
	                score += 20;
            	}
            }
            
            diagonalsBack.clear();
            playSound = true;
        }
        
        if (!diagonalsForward.isEmpty()){
            for (Integer i : diagonalsForward){
            	if (i >= 0 && i <= 4){
            		float spanX = lines.get(0)[i].offsetX + cellSize/2.0f;
	                float spanY = lines.get(0)[i].offsetY + cellHeight/2.0f;	                
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(0)[i].colorIndex]);
	                lines.get(0)[i].placed = false;
	                score += 20;  
            	}
            	
            	if (i >= 0 && i <= 5){
            		float spanX = lines.get(1)[i].offsetX + cellSize/2.0f;
	                float spanY = lines.get(1)[i].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(1)[i].colorIndex]);
	                lines.get(1)[i].placed = false; 
	                score += 20;
            	}
            	
            	if (i >= 0 && i <= 6){
            		float spanX = lines.get(2)[i].offsetX + cellSize/2.0f;
	                float spanY = lines.get(2)[i].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(2)[i].colorIndex]);
	                lines.get(2)[i].placed = false;
	                score += 20;
            	}
            	
            	if (i >= 0 && i <= 7){
            		float spanX = lines.get(3)[i].offsetX + cellSize/2.0f;
	                float spanY = lines.get(3)[i].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(3)[i].colorIndex]);
	                lines.get(3)[i].placed = false;
	                score += 20;
            	}
            	
            	if (i >= 0 && i <= 8){
            		float spanX = lines.get(4)[i].offsetX + cellSize/2.0f;
	                float spanY = lines.get(4)[i].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(4)[i].colorIndex]);
	                lines.get(4)[i].placed = false;
	                score += 20;
            	}
            	
            	if (i > 0 && i <= 8){
            		float spanX = lines.get(5)[i-1].offsetX + cellSize/2.0f;
	                float spanY = lines.get(5)[i-1].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(5)[i-1].colorIndex]);
	                lines.get(5)[i-1].placed = false; 
	                score += 20;
            	}
            	
            	if (i >= 2 && i <= 8){
            		float spanX = lines.get(6)[i-2].offsetX + cellSize/2.0f;
	                float spanY = lines.get(6)[i-2].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(6)[i-2].colorIndex]);
	                lines.get(6)[i-2].placed = false;
	                score += 20;
            	}
            	
            	if (i >= 3 && i <= 8){
            		float spanX = lines.get(7)[i-3].offsetX + cellSize/2.0f;
	                float spanY = lines.get(7)[i-3].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(7)[i-3].colorIndex]);
	                lines.get(7)[i-3].placed = false; 
	                score += 20;
            	}
            	
            	if (i >= 4 && i <= 8){
            		float spanX = lines.get(8)[i-4].offsetX + cellSize/2.0f;
	                float spanY = lines.get(8)[i-4].offsetY + cellHeight/2.0f;
	                Assets.restartEmitter(spanX, spanY, colors[lines.get(8)[i-4].colorIndex]);
	                lines.get(8)[i-4].placed = false;
	                score += 20;
            	}
            }
            diagonalsForward.clear();
            playSound = true;
        }
        
        // One sound per call, however many lines were cleared.
        if (playSound){
        	Assets.playSound(Assets.clearSound);
        }        
    }    
    
    /**
     * Drops every pending lock mark without touching placed cells, which reverses a place call
     * that was not followed by clearLines.
     */
    public final void clearHighlights()
    {
        for (Cell[] row : lines){
            for (Cell cell : row){
                if (cell.locked){
                    cell.locked = false;
                }
            }
        }
    }
        
    /**
     * Draws each board cell, tinting the cell region by its state: locked cells get the dim
     * colour, placed cells the full colour, and empty cells the day or night fill.
     */
    @Override
    public final void draw(SpriteBatch batch, float parentAlpha)
    {
        for (Cell[] row : lines){
            for (Cell cell : row){
                Color col;
                if (cell.locked){
                    col = dimColors[cell.colorIndex];
                } else if (cell.placed){
                    col = colors[cell.colorIndex];
                } else {
                    col = Assets.dayNightMode ? lightColor : darkColor;
                }
                batch.setColor(col);
                batch.draw(Assets.cellRegion, cell.offsetX, cell.offsetY, cellSize, cellHeight);
            }
        }
       
        // After game over, the bar is a pixel region stretched across the full width and the icon
        // is centred on it, both at fadeAlpha. Once the fade ends, finished stays true and they
        // are drawn fully transparent until reset.
        if (finished){           
            shadeColor.a = fadeAlpha;
            batch.setColor(shadeColor);
            batch.draw(Assets.pixelRegion, 0, (MainGame.designHeight - barHeight) / 2, MainGame.designWidth, barHeight);
            flashColor.a = fadeAlpha;
            batch.setColor(flashColor);                    
            batch.draw(Assets.gameOverRegion, (MainGame.designWidth - iconWidth) / 2, (MainGame.designHeight - iconHeight) / 2, iconWidth, iconHeight);
        } 
        
        super.draw(batch, parentAlpha);
    }     
}
