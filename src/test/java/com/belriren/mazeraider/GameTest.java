/*
 * Plays the game through Robolectric, with touch swipes, key presses and menu items, while the
 * real game thread runs. Each test lays what it needs into the grid or static state under the game
 * thread's locks, then polls until the game reacts. The tests cover walking and walls, pickups and
 * scoring, the reset pickup, losing lives and the game-over path, clearing levels and wrapping
 * from level 10 to 1, teleports, the menu and music setting, and the wake lock across pause and
 * resume.
 */
package com.belriren.mazeraider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belriren.mazeraider.music.Music;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * The game as GameActivity starts it, with its own game thread running. The NPCs are hidden at the
 * start, so that only a test's own NPC meets the player.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * The controller drives later lifecycle steps such as pause, resume and destroy.
	 */
	private ActivityController<GameActivity> controller;
	private GameActivity activity;
	private GameView game;

	@Before
	public void startGame() {
		// Cleared before the activity is built, so the game does not start in the mode the reset
		// test waits for.
		GameView.testModel = 0;
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		game = activity.findViewById(R.id.gameview);
		onGameThread(() -> {
			for (Npc npc : new Npc[] { game.npc1, game.npc2, game.npc3 }) {
				// A hidden sprite never collides, because Sprite.collidesWith returns false when
				// either sprite is invisible.
				npc.setVisible(false);
				npc.disappearTime = -1;
			}
		});
	}

	@After
	public void endGame() throws InterruptedException {
		// Clearing run ends the loop, the interrupt wakes the thread if it sleeps or waits while
		// paused, and join is bounded to 5 s.
		game.gameThread.run = false;
		game.gameThread.interrupt();
		game.gameThread.join(5000);
	}

	/** Runs between two steps of the game thread. */
	private void onGameThread(Runnable change) {
		// Both locks are taken, thread first and holder second, in the same nested order on every
		// call.
		synchronized (game.gameThread) {
			synchronized (game.holder) {
				change.run();
			}
		}
	}

	/** Checks the condition between two steps of the game thread until it holds. */
	private void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// The condition is polled for up to 20 s.
		long end = System.nanoTime() + 20_000_000_000L;
		// A one-element array, because the lambda can only write a captured local through an
		// object.
		boolean[] holds = new boolean[1];
		while (System.nanoTime() < end) {
			// Runs UI work posted to the main looper, such as text and button updates, before each
			// check.
			shadowOf(Looper.getMainLooper()).idle();
			onGameThread(() -> holds[0] = condition.getAsBoolean());
			if (holds[0])
				return;
			Thread.sleep(20);
		}
		fail("waited for " + what);
	}

	private void swipe(int dx, int dy) {
		long now = SystemClock.uptimeMillis();
		// The press starts at (100, 150); the first test expects swipe(60, 10) to turn the player
		// right.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + dx, 150 + dy, 0));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Lays pickups on row 1 from column 2, after the start cell, with the beans there gone. */
	private void layRowOne(String cells) {
		onGameThread(() -> {
			char[] row = game.map.gameGround[1];
			// For "lpnso": column 1, the start cell, becomes blank, columns 2 to 6 get l p n s o,
			// and columns 7 and 8 become blank; the wall in column 9 stays.
			for (int col = 1; col <= 8; col++)
				row[col] = col - 2 >= 0 && col - 2 < cells.length() ? cells.charAt(col - 2) : ' ';
		});
	}

	/** NPCs walk on from home at once, 3 px a step. */
	private static void assertNearHome(Npc npc) {
		// Less than one CELL (15 px) from home on each axis allows for the steps already walked.
		assertTrue(Math.abs(npc.getX() - Npc.startPosX) < Maps.CELL && Math.abs(npc.getY() - Npc.startPosY) < Maps.CELL);
	}

	private void meetNpc1() {
		onGameThread(() -> {
			game.npc1.setVisible(true);
			// On the player's own position both rectangles overlap while both sprites are visible.
			game.npc1.setPosition(game.player.getX(), game.player.getY());
		});
	}

	@Test
	public void thePlayerTurnsWalksTheCorridorsAndEatsBeans() throws InterruptedException {
		swipe(60, 10);
		// Row 1 holds beans in columns 1 to 8 and a wall in column 9.
		waitFor("the wall", () -> game.player.getX() == Maps.mapOffsetX + 8 * Maps.CELL + 1);
		// Waits longer to show the player stays against the wall.
		Thread.sleep(300);
		assertEquals(Maps.mapOffsetX + 8 * Maps.CELL + 1, game.player.getX());
		// One bean for each of columns 1 to 8, counted from the start of the game.
		assertEquals(8, BeanMan.beanNum);
		// Eaten cells are left as blanks.
		assertEquals("        ", new String(game.map.gameGround[1], 1, 8));
		waitFor("the texts", () -> text(R.id.scoretxt).equals("Score " + GameView.totalscroe));
		assertTrue(GameView.totalscroe > 0);
		assertEquals("Life 3", text(R.id.lifetxt));
		assertEquals("Level 1", text(R.id.leveltxt));

		game.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		// Column 8 goes down to row 3.
		waitFor("row 3", () -> game.player.getY() == Maps.mapOffsetY + 3 * Maps.CELL + 1);
	}

	@Test
	public void pickupsTakeEffectAndAnEdibleNpcIsEaten() throws InterruptedException {
		// The star, bell and big bean are on the path, and the player walks until it stops.
		layRowOne("lpnso");
		swipe(60, 0);
		waitFor("the big bean", () -> game.SuperBeanMAN == 1);
		assertEquals(4, game.player.life);
		assertEquals(1, Npc.steplength);
		assertEquals(7, game.player.steplength);
		assertTrue(game.npc1.weekStatus);
		// bell 1, star 8, big bean 5, and 1 for the frame in which a bean was eaten
		assertEquals(15, GameView.totalscroe);

		meetNpc1();
		waitFor("npc1 eaten", () -> !game.npc1.isVisible());
		// Eating npc1 adds 8, taking 15 to 23, and costs no life.
		assertEquals(23, GameView.totalscroe);
		assertNearHome(game.npc1);
		assertEquals(4, game.player.life);
	}

	@Test
	public void resetSendsNpcsHomeAndThePlayerCannotDieMeanwhile() throws InterruptedException {
		layRowOne("r");
		swipe(60, 0);
		// testModel is 1 while the reset lasts.
		waitFor("the reset", () -> GameView.testModel == 1);
		onGameThread(() -> game.dokeydown(KeyEvent.KEYCODE_DPAD_CENTER));
		meetNpc1();
		assertEquals(0, Npc.steplength);
		waitFor("the end of the reset", () -> GameView.testModel == 0);
		// Meeting npc1 during the reset cost no life.
		assertEquals(3, game.player.life);
		assertNearHome(game.npc1);
	}

	@Test
	public void anNpcCostsALifeAndAtNoneLeftTheOverButtonLeadsToTheScoreForm() throws InterruptedException {
		swipe(60, 0);
		waitFor("a walk", () -> game.player.getX() > 60);
		meetNpc1();
		// Losing a life sends the player back to BeanMan.startPosX.
		waitFor("everyone back at the start", () -> game.player.life == 2 && game.player.getX() == BeanMan.startPosX);
		assertNearHome(game.npc1);

		// With one life left, the next meeting ends the game.
		onGameThread(() -> game.player.life = 1);
		meetNpc1();
		View over = activity.findViewById(R.id.overButton);
		waitFor("the over button", () -> over.getVisibility() == View.VISIBLE);
		assertEquals(0, game.player.life);
		over.performClick();
		assertEquals(SubmitView.class.getName(), ScoresTest.started(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eatingTheLastBeanClearsTheLevelAndTenLevelsStartAgainWithOneMoreNpc()
			throws InterruptedException {
		// The first step takes the bean of the start cell and the one beside it.
		onGameThread(() -> BeanMan.beanNum = game.map.beanNum - 2);
		swipe(60, 0);
		View start = activity.findViewById(R.id.starButton);
		waitFor("the start button", () -> start.getVisibility() == View.VISIBLE);
		// Clearing level 1 leads to level 2, and the grid is laid afresh from LEVELS[1].
		assertEquals(2, GameView.maplevel);
		waitFor("the level text", () -> text(R.id.leveltxt).equals("Level 2"));
		for (int row = 0; row < Maps.LEVELS[1].length; row++)
			assertArrayEquals(Maps.LEVELS[1][row].toCharArray(), game.map.gameGround[row]);
		assertEquals(BeanMan.startPosX, game.player.getX());

		start.performClick();
		// The start button hides itself once pressed.
		assertEquals(View.INVISIBLE, start.getVisibility());
		onGameThread(() -> {
			// Two beans left on level 10: clearing it wraps to level 1, and npcList then holds one
			// NPC.
			GameView.maplevel = 10;
			BeanMan.beanNum = game.map.beanNum - 2;
		});
		swipe(60, 0);
		waitFor("level 1 again", () -> GameView.maplevel == 1 && game.npcList.size() == 1);
		for (int row = 0; row < Maps.LEVELS[0].length; row++)
			assertArrayEquals(Maps.LEVELS[0][row].toCharArray(), game.map.gameGround[row]);
	}

	@Test
	public void aTeleportMovesThePlayerToTheOtherSide() throws InterruptedException {
		// Level 1's A landing is column 1, row 9, (31, 151); walking left enters 'A' in column 0.
		onGameThread(() -> game.player.setPosition(BeanMan.posChangeA_X, BeanMan.posChangeA_Y));
		swipe(-60, 0);
		// The B landing is at x = 271, so x above 200 shows the jump.
		waitFor("the other side", () -> game.player.getX() > 200);
		assertEquals(BeanMan.posChangeB_Y, game.player.getY());
	}

	private void pauseFromTheMenu() throws InterruptedException {
		// Item 3 pauses the game; WAITING shows the thread is blocked in a wait.
		shadowOf(activity).clickMenuItem(3);
		waitFor("the thread to wait", () -> game.gameThread.getState() == Thread.State.WAITING);
	}

	@Test
	public void theMenuPausesResumesSwitchesTheMusicAndExits() throws InterruptedException {
		pauseFromTheMenu();
		// A swipe while paused does not move the player (checked after 500 ms); item 4 resumes,
		// and the stored direction then takes effect.
		swipe(60, 0);
		Thread.sleep(500);
		assertEquals(BeanMan.startPosX, game.player.getX());
		shadowOf(activity).clickMenuItem(4);
		waitFor("the walk", () -> game.player.getX() > BeanMan.startPosX);

		// Item 6 sets MusicOFF to 0 and item 5 sets it back to 1; it is left at 0 before exiting.
		shadowOf(activity).clickMenuItem(6);
		assertEquals(0, Music.MusicOFF);
		shadowOf(activity).clickMenuItem(5);
		assertEquals(1, Music.MusicOFF);
		shadowOf(activity).clickMenuItem(6);
		pauseFromTheMenu();
		shadowOf(activity).clickMenuItem(7);
		assertTrue(activity.isFinishing());
		// Destroying the activity lets the game thread end.
		controller.pause().stop().destroy();
		game.gameThread.join(5000);
		assertFalse(game.gameThread.isAlive());
		// The stored value is the last setting, 0; the default -1 would show the key was never
		// written.
		assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences(GameActivity.PREFS_NAME, 0)
				.getInt("music", -1));
	}

	@Test
	public void leavingTheGameLetsTheScreenSleepAndComingBackPlaysOn() throws InterruptedException {
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// The game holds the latest wake lock while playing, releases it on pause and takes it
		// again on resume.
		assertTrue(lock.isHeld());
		pauseFromTheMenu();
		swipe(60, 0);
		controller.pause();
		assertFalse(lock.isHeld());
		controller.resume();
		assertTrue(lock.isHeld());
		// The swipe made while paused takes effect once the game resumes.
		waitFor("the walk", () -> game.player.getX() > BeanMan.startPosX);
	}
}
