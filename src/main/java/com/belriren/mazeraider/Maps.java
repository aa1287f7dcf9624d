/*
 * Holds the ten maze layouts as strings and turns the chosen one into the mutable gameGround grid
 * that play empties cell by cell. DrawlevelMap copies a level, counts its beans and writes the
 * teleport landing points and the NPC home as pixel positions into static fields of BeanMan and
 * Npc. DrawMap paints each cell with a frame of a tile sheet that InitMaps loads, so InitMaps must
 * run before any drawing. isGround and take are the static hooks that Sprite's ground tests call:
 * the first decides whether a sprite may stand on a cell, the second credits BeanMan with what the
 * player covers.
 */
package com.belriren.mazeraider;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.belriren.mazeraider.sprite.Sprite;

/**
 * The maze: a 19 x 19 grid of 15 px cells from (mapOffsetX, mapOffsetY), its ten levels and what
 * lies on each cell. The player starts in cell (1,1), the NPCs in cell (10,10).
 */
public class Maps {
	/**
	 * Pixel origin of cell (0,0). These are mutable statics also read by Sprite.onGround, and
	 * every position DrawlevelMap writes is computed from them, so a change after a level is laid
	 * leaves those positions on the old grid.
	 */
	public static int mapOffsetX = 15;
	public static int mapOffsetY = 15;
	/**
	 * Side of a cell and of a tile frame in pixels; a cell's left edge is mapOffsetX + col * CELL,
	 * e.g. column 8 gives 15 + 120 = 135.
	 */
	public static final int CELL = 15;
	/**
	 * Row and column of the NPC home cell; with the default offsets the NPC start pixel is 15 + 10
	 * * 15 + 1 = 166 on both axes.
	 */
	private static final int NPC_HOME = 10;
	/** Frames of the tile sheet beside those that Beans names. */
	private static final int[] WALL = { 1 }, RESET = { 7 }, TELEPORT = { 8 };

	/**
	 * Cells: '#' wall, '.' bean, 'o' big bean, 'l' bell, 'p' pine, 'n' banana, 's' star, 'r' reset,
	 * 'A' and 'B' the teleports, 'a' and 'b' the landing points beside them, ' ' bare ground.
	 */
	static final String[][] LEVELS = {
			{ "###################",
				"#........#........#",
				"#o##.###.#.###.##o#",
				"#.................#",
				"#.##.#.#####.#.##.#",
				"#....#...#...#....#",
				"####.###.#.###.####",
				"####.#.........####",
				"####.#.##.##.#.####",
				"Aa...#.#   #.#...bB",
				"####.#.#   #.#.####",
				"####.#.#####.#.####",
				"####.#.........####",
				"#........#........#",
				"#.##.###.#.###.##.#",
				"#o.#.....l.....#.o#",
				"##.#.#.#####.#.#.##",
				"#....#...#...#....#",
				"###################" },
			{ "###################",
				"#o.......#.......o#",
				"#.###.##.#.##.###.#",
				"#.###.##...##.###.#",
				"#.................#",
				"#.###.#.###.#.###.#",
				"#.....#..#..#.....#",
				"#####.##.#.##.#####",
				"#####.#.......#####",
				"Aa....#.## ##....bB",
				"#####.#.#   #.#####",
				"#####.#.#####.#####",
				"#.......p.........#",
				"#.###.###.###.###.#",
				"#...#....l....#...#",
				"###.#.#.###.#.#.###",
				"#o....#..#..#....o#",
				"#.###############.#",
				"###################" },
			{ "###################",
				"#.................#",
				"#.#.###.###.###.#.#",
				"#.#o#.......#..o#.#",
				"#.#.#.#####.#.#.#.#",
				"#...#...#...#.#...#",
				"###.###.#.###.#.###",
				"#.....#...#.....#.#",
				"#.###.#.#.#.###.#.#",
				"Aa..#...#    ...#bB",
				"#.#.#.###  ###.#..#",
				"#.#.....#.n#......#",
				"#.#####.#.##.####.#",
				"#o......#.......o.#",
				"#.####.###.####.#.#",
				"#.#....#.....#..#.#",
				"#.#.##.#.###.#.##.#",
				"#.................#",
				"###################" },
			{ "###################",
				"#.....#.....#.....#",
				"#o###.#.###.#.###o#",
				"#.#.....#.#.....#.#",
				"#.#.###.#.#.###.#.#",
				"#...#.........#...#",
				"###.#.###.###.#.###",
				"#.....#.......#...#",
				"#.###.#.#####.#.#.#",
				"Aa..#....   .....bB",
				"#.#.#.###  ###.#.##",
				"#.#.....#.#.......#",
				"#.#####.#.#.#####.#",
				"#.......s.........#",
				"#.###.#######.###.#",
				"#o..#....#....#..o#",
				"###.####.#.####.###",
				"#.................#",
				"###################" },
			{ "###################",
				"#o...#.......#...o#",
				"#.##.#.#####.#.##.#",
				"#.#...........#.#.#",
				"#.#.###.###.###.#.#",
				"#.......#.#.......#",
				"###.###.#.#.###.###",
				"#...#.........#...#",
				"#.#.#.###.###.#.#.#",
				"Aa#.....#   #...#bB",
				"#.#####.#   #.###.#",
				"#.......#####.....#",
				"#.#####.......###.#",
				"#.....#.#####.#...#",
				"#####.#...r...#.###",
				"#o....###.#.###..o#",
				"#.###.....#.....#.#",
				"#.................#",
				"###################" },
			{ "###################",
				"#.................#",
				"#o#.#.#######.#.#o#",
				"#.#.#.........#.#.#",
				"#.#.#####.#####.#.#",
				"#.................#",
				"#.###.##.#.##.###.#",
				"#...#.#..#..#.#...#",
				"###.#.#.###.#.#.###",
				"Aa....#.#   .....bB",
				"###.#.#.#   #.#.###",
				"#...#...#####.#...#",
				"#.#####.......###.#",
				"#.......#.#.#.....#",
				"#.#####.#.#.#####.#",
				"#o..l...#.#...n..o#",
				"#.#####.#.#.#####.#",
				"#.................#",
				"###################" },
			{ "###################",
				"#o.......#.......o#",
				"#.#.###.###.###.#.#",
				"#.#.#.........#.#.#",
				"#...#.#.###.#.#...#",
				"###...#.....#...###",
				"#...#.###.###.#...#",
				"#.#.#.........#.#.#",
				"#.#...#.#.#.#...#.#",
				"Aa..#.#.#   #.#..bB",
				"#.#.#...#   ..#.#.#",
				"#.#.#.#.#####.#.#.#",
				"#...#.#.......#...#",
				"#.###.#.#####.###.#",
				"#.....#...p...#...#",
				"#.###.#.#####.###.#",
				"#o....#...r.......#",
				"#.##.####.#.####o.#",
				"###################" },
			{ "###################",
				"#....#.......#....#",
				"#o##.#.#####.#.##o#",
				"#.................#",
				"#.##.#.##.##.#.##.#",
				"#....#.#...#.#....#",
				"#.####.#.#.#.####.#",
				"#......#.#.#......#",
				"###.##...#...##.###",
				"Aa....##.   .##..bB",
				"###.##.....  .##.##",
				"#......#.#.#......#",
				"#.####.#.#.#.####.#",
				"#....#.........#..#",
				"#o##.#.#####.#.#.o#",
				"#....#.n.#.s.#....#",
				"#.######.#.#.######",
				"#.................#",
				"###################" },
			{ "###################",
				"#o.......#.......o#",
				"#.###.##.#.##.###.#",
				"#.#.....l.......#.#",
				"#.#.#.#######.#.#.#",
				"#...#.........#...#",
				"###.#.##.#.##.#.###",
				"#.....#..#..#.....#",
				"#.###.#.###.#.###.#",
				"Aa..#....   ..#..bB",
				"#.#.#.###  ###.#.##",
				"#.#.......#.......#",
				"#.#######.#.#######",
				"#.........p.......#",
				"#.###.#.#####.#.#.#",
				"#o..#.#...#...#.#o#",
				"###.#.###.#.###.#.#",
				"#.....s...#.......#",
				"###################" },
			{ "#########A#########",
				"#o.......a.......o#",
				"#.###.##...##.###.#",
				"#.#.....#.#.....#.#",
				"#.#.###.#.#.###.#.#",
				"#.......#.#.......#",
				"###.###.#.#.###.###",
				"#...#...........#.#",
				"#.#.#.###.###.#.#.#",
				"#.#...#.#   #.#...#",
				"#.###.#.#   ..#.#.#",
				"#.....#.#####.#...#",
				"#.###.#.......#.###",
				"#...#.#.#####.#...#",
				"#.#.#...r.n.....#.#",
				"#.#.###.#.#.###.#.#",
				"#o..............obB",
				"#.#######.#######.#",
				"###################" } };

	/** The current level's cells, row by row; the player's moves empty them. */
	public char[][] gameGround;
	/** Beans to eat in this level, big ones included. */
	public int beanNum;
	/**
	 * Tile sheet cut into CELL x CELL frames; only InitMaps sets it, and DrawMap needs it.
	 */
	private Sprite tiles;

	/**
	 * Loads the sheet, then lays the level, which must be 1 to 10.
	 */
	public void InitMaps(Resources res, int level) {
		tiles = new Sprite(BitmapFactory.decodeResource(res, R.drawable.elements), CELL, CELL);
		DrawlevelMap(level);
	}

	/**
	 * Lays out level 1 to 10 afresh: its cells, bean count, teleport landings and the NPC home.
	 */
	public void DrawlevelMap(int level) {
		// Level 1 is index 0; a level outside 1 to 10 throws ArrayIndexOutOfBoundsException.
		String[] rows = LEVELS[level - 1];
		gameGround = new char[rows.length][];
		// Reset because the new level replaces the old one's count.
		beanNum = 0;
		for (int row = 0; row < rows.length; row++) {
			// toCharArray gives a fresh array per row, so emptying cells in play never alters
			// LEVELS and a level can be laid again intact.
			gameGround[row] = rows[row].toCharArray();
			for (int col = 0; col < gameGround[row].length; col++) {
				switch (gameGround[row][col]) {
				case '.':
				case 'o':
					// Only '.' and 'o' are counted, so pickups are not needed to clear a level.
					beanNum++;
					break;
				case 'a':
					// A landing point is one pixel inside its cell's top-left corner; level 1's
					// 'a' at row 9, column 1 gives (31, 151). These BeanMan statics keep the
					// values of the level laid last.
					BeanMan.posChangeA_X = mapOffsetX + col * CELL + 1;
					BeanMan.posChangeA_Y = mapOffsetY + row * CELL + 1;
					break;
				case 'b':
					// Level 1's 'b' in column 17 gives x = 15 + 255 + 1 = 271.
					BeanMan.posChangeB_X = mapOffsetX + col * CELL + 1;
					BeanMan.posChangeB_Y = mapOffsetY + row * CELL + 1;
					break;
				}
			}
		}
		// Set after the loop and the same cell for every level.
		Npc.startPosX = mapOffsetX + NPC_HOME * CELL + 1;
		Npc.startPosY = mapOffsetY + NPC_HOME * CELL + 1;
	}

	/**
	 * Draws the backdrop and every cell; nothing on a null Canvas.
	 */
	public void DrawMap(Canvas c) {
		if (c == null)
			return;
		// Cells for which frameOf gives null (' ', 'a', 'b') are skipped, so this backdrop shows
		// through them.
		c.drawColor(Color.BLACK);
		for (int row = 0; row < gameGround.length; row++) {
			for (int col = 0; col < gameGround[row].length; col++) {
				int[] frame = frameOf(gameGround[row][col]);
				if (frame != null) {
					// One sprite serves every cell, so its frames and position are set before each
					// paint. setFrameSequence keeps the array itself, so the frame arrays shared
					// here and in Beans must not be modified.
					tiles.setFrameSequence(frame);
					tiles.setPosition(mapOffsetX + col * CELL, mapOffsetY + row * CELL);
					tiles.paint(c);
				}
			}
		}
	}

	/**
	 * Maps a cell character to its tile frames; null means the cell draws nothing.
	 */
	private static int[] frameOf(char cell) {
		switch (cell) {
		case '#':
			return WALL;
		case '.':
			return Beans.SMALLBEAN;
		case 'o':
			return Beans.BIGBEAN;
		case 'l':
			return Beans.BELL;
		case 'p':
			return Beans.PINE;
		case 'n':
			return Beans.BANANA;
		case 's':
			return Beans.START;
		case 'r':
			return RESET;
		case 'A':
		case 'B':
			return TELEPORT;
		default:
			return null;
		}
	}

	/**
	 * The bounds are tested first and && short-circuits, so no index goes out of range; any cell
	 * off the grid counts as wall. Each row's own length is used.
	 */
	public static boolean isGround(char[][] ground, int row, int col) {
		return row >= 0 && row < ground.length && col >= 0 && col < ground[row].length
				&& ground[row][col] != '#';
	}

	/**
	 * The player takes what lies on a cell: beans and pickups are counted on BeanMan and the cell
	 * is emptied; a teleport sets its flag and stays.
	 */
	public static void take(char[][] ground, int row, int col) {
		// Sprite.onGround calls this only after every covered cell passed isGround. ' ', 'a' and
		// 'b' fall to default and change nothing, so a cell already emptied counts nothing when
		// covered again.
		switch (ground[row][col]) {
		case '.':
			BeanMan.beanNum++;
			break;
		case 'o':
			// A big bean also counts as a bean, matching the total DrawlevelMap counts.
			BeanMan.beanNum++;
			BeanMan.BIGBEAN++;
			break;
		case 'l':
			BeanMan.BELL++;
			break;
		case 'p':
			BeanMan.PINE++;
			break;
		case 'n':
			BeanMan.BANANA++;
			break;
		case 's':
			BeanMan.START++;
			break;
		case 'r':
			BeanMan.SETHOME++;
			break;
		case 'A':
			// Teleports return before the cell is emptied, so they stay on the map and set their
			// flag each time they are covered.
			BeanMan.change_A_Flage = true;
			return;
		case 'B':
			BeanMan.change_B_Flage = true;
			return;
		default:
			return;
		}
		// Reached only through the break cases; emptying the cell keeps a bean from being counted
		// again while the player stays over it.
		ground[row][col] = ' ';
	}
}
