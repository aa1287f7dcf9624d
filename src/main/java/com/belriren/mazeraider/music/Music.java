package com.belriren.mazeraider.music;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Background music: one looping player for a raw sound, shared by every screen.
 */
public class Music {
	/**
	 * 1 plays music, 0 keeps it off. Stored under "music" by Option and GameActivity.
	 */
	public static int MusicOFF = 1;
	static MediaPlayer player;

	/**
	 * Starts the sound looping while MusicOFF is 1. A player that is already playing is kept, and
	 * when MediaPlayer.create fails nothing plays.
	 */
	public static void play(Context context, int resId) {
		if (MusicOFF != 1 || player != null)
			return;
		player = MediaPlayer.create(context, resId);
		if (player != null) {
			player.setLooping(true);
			player.start();
		}
	}

	public static void stop(Context context) {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
