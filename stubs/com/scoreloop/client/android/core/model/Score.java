package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the online score service and its client (the service cannot be had here): it keeps
 * players and scores in memory while the app runs. A result in one mode, its player, and its
 * rank in the last board loaded.
 */
public class Score {
	private final Double result;
	private final Integer mode;
	private User user;
	private int rank;

	public Score(Double result, Integer mode) {
		this.result = result;
		this.mode = mode;
	}

	public Double getResult() {
		return result;
	}

	public Integer getMode() {
		return mode;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
