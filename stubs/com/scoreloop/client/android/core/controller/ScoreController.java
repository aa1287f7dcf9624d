package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the online score service and its client (the service cannot be had here): it keeps
 * players and scores in memory while the app runs. Submits one score for the session's user.
 */
public class ScoreController extends RequestController {
	/** Every score submitted while the app runs. */
	static final List<Score> SCORES = new ArrayList<Score>();

	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}

	/**
	 * Stores the score under the player with the session user's login; a mode the game does not
	 * have fails.
	 */
	public void submitScore(Score score) {
		Session session = Session.getCurrentSession();
		if (score.getMode() < 0 || score.getMode() >= session.getNumberOfModes()) {
			observer.requestControllerDidFail(this, new IllegalArgumentException("no mode " + score.getMode()));
			return;
		}
		score.setUser(UserController.player(session.getUser().getLogin()));
		SCORES.add(score);
		observer.requestControllerDidReceiveResponse(this);
	}
}
