/*
 * Checks the start menu activity main. Each of four buttons launches its screen, and the ad area
 * shows "Ad: " text. Pressing a button swaps it to a pressed image and releasing swaps it back. A
 * music choice stored in the preferences is copied into Music.MusicOFF when the menu is created.
 */
package com.belriren.mazeraider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belriren.mazeraider.music.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

	@Test
	public void buttonsOpenTheirScreensAndTheAdAreaShowsAnAd() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// The two arrays pair by index, so exitButton is expected to open Help; reordering one
		// array breaks the pairing.
		int[] buttons = { R.id.startgameButton04, R.id.highscoreButton, R.id.optButton, R.id.exitButton };
		Class<?>[] screens = { GameActivity.class, ShowScoreDialog.class, Option.class, Help.class };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		// The ad area must be visible and carry the text the ad view sets, which starts with "Ad:
		// ".
		TextView ad = activity.findViewById(R.id.ad_area);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertTrue(ad.getText().toString().startsWith("Ad: "));
	}

	@Test
	public void pressingSwapsToThePressedImageAndReleasingSwapsBack() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		View start = activity.findViewById(R.id.startgameButton04);
		// Down shows c_startgame and up restores startgame; getCreatedFromResId tells which
		// drawable resource the background came from.
		start.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		assertEquals(R.drawable.c_startgame, shadowOf(start.getBackground()).getCreatedFromResId());
		start.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
		assertEquals(R.drawable.startgame, shadowOf(start.getBackground()).getCreatedFromResId());
	}

	@Test
	public void storedMusicChoiceReachesMusic() {
		// The stored 0 has to win over the 1 set just before, proving that creating main loads the
		// preference into Music.
		RuntimeEnvironment.getApplication().getSharedPreferences(main.PREFS_NAME, 0).edit().putInt("music", 0).commit();
		Music.MusicOFF = 1;
		Robolectric.buildActivity(main.class).setup();
		assertEquals(0, Music.MusicOFF);
	}

	/**
	 * Down and event times are both now, at point 10,10 with no meta keys, which is enough for the
	 * view to see a press or release.
	 */
	static MotionEvent touch(int action) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, 10, 10, 0);
	}
}
