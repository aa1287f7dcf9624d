package com.belriren.mazeraider;

import android.content.Context;

import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

/**
 * The game's link to the online score service: sets up the client session and submits scores for
 * the session's user.
 */
public class ScoreloopManager {
	/** Scores are submitted in this mode. */
	private static final int MODE = 0;

	public static void init(Context context, String gameId, String gameSecret) {
		Session.open();
	}

	public static void setNumberOfModes(int modes) {
		Session.getCurrentSession().setNumberOfModes(modes);
	}

	public static void submitScore(int score, RequestControllerObserver observer) {
		new ScoreController(observer).submitScore(new Score((double) score, MODE));
	}
}
