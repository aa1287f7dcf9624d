/*
 * Checks the ten level layouts and Sprite's tests against the grid and against other sprites,
 * without starting Android. The first test lays each level and checks its size, start cells,
 * reachability, bean count, pickups and teleport landings. The second builds a small grid by hand
 * and walks a player and an NPC over it.
 */
package com.belriren.mazeraider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belriren.mazeraider.sprite.Sprite;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;

public class MapsTest {

	/**
	 * Integer division turns a pixel into a cell index, e.g. landing x = 31 gives (31 - 15) / 15 =
	 * 1; this holds for positions at or past the offset.
	 */
	private static int col(int x) {
		return (x - Maps.mapOffsetX) / Maps.CELL;
	}

	private static int row(int y) {
		return (y - Maps.mapOffsetY) / Maps.CELL;
	}

	@Test
	public void everyLevelHoldsWhatItNeeds() {
		Maps map = new Maps();
		String pickups = "";
		for (int level = 1; level <= 10; level++) {
			// Laying each level on the same Maps also rewrites the BeanMan landing and Npc home
			// statics read below.
			map.DrawlevelMap(level);
			char[][] ground = map.gameGround;
			String at = "level " + level;
			assertEquals(at, 19, ground.length);
			assertTrue(at, Maps.isGround(ground, row(BeanMan.startPosY), col(BeanMan.startPosX)));
			assertTrue(at, Maps.isGround(ground, row(Npc.startPosY), col(Npc.startPosX)));

			// A breadth-first flood from the player's start; isGround skips walls and off-grid
			// cells, and the flag skips cells already reached.
			boolean[][] reached = new boolean[19][19];
			Deque<int[]> todo = new ArrayDeque<int[]>();
			todo.add(new int[] { row(BeanMan.startPosY), col(BeanMan.startPosX) });
			while (!todo.isEmpty()) {
				int[] cell = todo.poll();
				if (!Maps.isGround(ground, cell[0], cell[1]) || reached[cell[0]][cell[1]])
					continue;
				reached[cell[0]][cell[1]] = true;
				todo.add(new int[] { cell[0] + 1, cell[1] });
				todo.add(new int[] { cell[0] - 1, cell[1] });
				todo.add(new int[] { cell[0], cell[1] + 1 });
				todo.add(new int[] { cell[0], cell[1] - 1 });
			}
			int beans = 0, bigBeans = 0;
			for (int r = 0; r < 19; r++) {
				assertEquals(at, 19, ground[r].length);
				for (int c = 0; c < 19; c++) {
					char cell = ground[r][c];
					// Every cell that is not a wall, teleports included, must be reachable on
					// foot.
					assertTrue(at + " cell " + r + "," + c, cell == '#' || reached[r][c]);
					beans += cell == '.' || cell == 'o' ? 1 : 0;
					bigBeans += cell == 'o' ? 1 : 0;
					pickups += "lpnsr".indexOf(cell) >= 0 ? cell : "";
				}
			}
			// DrawlevelMap's count must match this independent count.
			assertEquals(at, beans, map.beanNum);
			assertTrue(at, bigBeans > 0);

			int[][] landings = { { BeanMan.posChangeA_X, BeanMan.posChangeA_Y, 'A' },
					{ BeanMan.posChangeB_X, BeanMan.posChangeB_Y, 'B' } };
			for (int[] landing : landings) {
				int r = row(landing[1]), c = col(landing[0]);
				// The landing x must be exactly the cell's edge plus 1, as DrawlevelMap writes it.
				assertEquals(at, Maps.mapOffsetX + c * Maps.CELL + 1, landing[0]);
				assertTrue(at, Maps.isGround(ground, r, c) && "AB".indexOf(ground[r][c]) < 0);
				int teleports = 0;
				// Exactly one neighbour of a landing must be the teleport with the matching
				// letter.
				for (int[] d : new int[][] { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } })
					if (Maps.isGround(ground, r + d[0], c + d[1]) && ground[r + d[0]][c + d[1]] == landing[2])
						teleports++;
				assertEquals(at, 1, teleports);
				// Level 10's A lies in the top border, so the cell below its landing must be open.
				if (level == 10)
					assertTrue(at, Maps.isGround(ground, r + 1, c));
			}
		}
		// Each pickup kind must appear in at least one level.
		for (char kind : "lpnsr".toCharArray())
			assertTrue("pickup " + kind, pickups.indexOf(kind) >= 0);
	}

	@Test
	public void thePlayerTakesWhatItCoversNpcsTakeNothingAndWallsStopBoth() {
		// Row 1 holds a bean in column 1, a big bean in column 2 and teleport A in column 3, with
		// walls all round.
		char[][] ground = { "#####".toCharArray(), "#.oA#".toCharArray(), "#####".toCharArray() };
		// A null bitmap works here because this constructor never reads the image and paint is not
		// called.
		Sprite player = new Sprite(null, 10, 10);
		Sprite npc = new Sprite(null, 12, 12);
		int beans = BeanMan.beanNum, bigBeans = BeanMan.BIGBEAN;
		BeanMan.change_A_Flage = false;

		// The 12 px NPC covers pixels 16 to 27 past the offset: column 1, row 1 only.
		npc.setPosition(Maps.mapOffsetX + 16, Maps.mapOffsetY + 16);
		assertTrue(npc.npccollidesWith(ground));
		// Five pixels down it spans rows 1 and 2, and row 2 is wall.
		npc.move(0, 5);
		assertFalse(npc.npccollidesWith(ground));
		assertEquals(".oA", new String(ground[1], 1, 3));

		// Over the bean and the big bean, then over the big bean's place and the teleport.
		player.setPosition(Maps.mapOffsetX + 25, Maps.mapOffsetY + 16);
		// The 10 px player spans pixels 25 to 34: columns 1 and 2, the bean and the big bean.
		assertTrue(player.collidesWith(ground));
		// Now it spans pixels 40 to 49: columns 2 and 3. The blank left by the big bean counts
		// nothing, and the teleport sets its flag but stays.
		player.move(15, 0);
		assertTrue(player.collidesWith(ground));
		assertEquals("  A", new String(ground[1], 1, 3));
		assertEquals(beans + 2, BeanMan.beanNum);
		assertEquals(bigBeans + 1, BeanMan.BIGBEAN);
		assertTrue(BeanMan.change_A_Flage);
		// Five pixels up it reaches row 0, which is wall.
		player.move(0, -5);
		assertFalse(player.collidesWith(ground));

		// The player spans x to x + 9, so an NPC starting at x + 9 overlaps by one pixel; one
		// pixel further right they only touch.
		npc.setPosition(player.getX() + 9, player.getY());
		assertTrue(player.collidesWith(npc, false));
		npc.move(1, 0);
		assertFalse(player.collidesWith(npc, false));
		npc.move(-1, 0);
		npc.setVisible(false);
		assertFalse(player.collidesWith(npc, false));
	}
}
