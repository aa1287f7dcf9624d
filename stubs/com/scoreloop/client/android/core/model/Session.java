package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the online score service and its client (the service cannot be had here): it keeps
 * players and scores in memory while the app runs. The client's session: this device's user and
 * the game's number of modes.
 */
public class Session {
	private static Session currentSession;
	private final User user = new User();
	private int numberOfModes = 1;

	/**
	 * Opens the session on first use; later calls keep it and its user.
	 */
	public static void open() {
		if (currentSession == null)
			currentSession = new Session();
	}

	public static Session getCurrentSession() {
		return currentSession;
	}

	public User getUser() {
		return user;
	}

	public int getNumberOfModes() {
		return numberOfModes;
	}

	public void setNumberOfModes(int numberOfModes) {
		this.numberOfModes = numberOfModes;
	}
}
