/*
 * Checks Music.play and Music.stop against Robolectric's MediaPlayer shadow. With MusicOFF 0 no
 * player is made, and with 1 a looping player starts. A second play reuses the running player, and
 * stop clears it.
 */
package com.belriren.mazeraider.music;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaPlayer;

import com.belriren.mazeraider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void everySoundPlays() {
		// The shadow needs media info for a source before it can prepare and play it; every source
		// here reports 1000 ms long with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void playsWhileOnNotWhileOffAndStopsOnStop() {
		Music.MusicOFF = 0;
		Music.play(context, R.raw.game);
		assertNull(Music.player);

		Music.MusicOFF = 1;
		Music.play(context, R.raw.game);
		MediaPlayer player = Music.player;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// Playing again while a player is running keeps that same instance instead of making
		// another.
		Music.play(context, R.raw.game);
		assertSame(player, Music.player);

		Music.stop(context);
		assertNull(Music.player);
	}
}
