package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the online score service and its client (the service cannot be had here): it keeps
 * players and scores in memory while the app runs. Loads a range of one mode's board, ranked by
 * result, highest first, from rank 1.
 */
public class ScoresController extends RequestController {
	private int mode;
	private int rangeLength = 25;
	private List<Score> scores = new ArrayList<Score>();

	public ScoresController(RequestControllerObserver observer) {
		super(observer);
	}

	/**
	 * The global list is the only one served, so every player's scores are loaded.
	 */
	public void setSearchList(SearchList searchList) {
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setRangeLength(int rangeLength) {
		this.rangeLength = rangeLength;
	}

	public List<Score> getScores() {
		return scores;
	}

	/**
	 * Loads rangeLength rows from the given rank.
	 */
	public void loadRangeAtRank(int rank) {
		List<Score> board = board();
		int from = Math.min(Math.max(rank, 1) - 1, board.size());
		scores = new ArrayList<Score>(board.subList(from, Math.min(from + rangeLength, board.size())));
		observer.requestControllerDidReceiveResponse(this);
	}

	/**
	 * Loads rangeLength rows around the user's best rank, or from rank 1 when it has none.
	 */
	public void loadRangeForUser(User user) {
		int rank = 1;
		for (Score score : board()) {
			if (score.getUser().getLogin().equals(user.getLogin())) {
				rank = score.getRank();
				break;
			}
		}
		loadRangeAtRank(rank - rangeLength / 2);
	}

	private List<Score> board() {
		List<Score> board = new ArrayList<Score>();
		for (Score score : ScoreController.SCORES) {
			if (score.getMode() == mode)
				board.add(score);
		}
		Collections.sort(board, new Comparator<Score>() {
			public int compare(Score a, Score b) {
				return b.getResult().compareTo(a.getResult());
			}
		});
		for (int i = 0; i < board.size(); i++)
			board.get(i).setRank(i + 1);
		return board;
	}
}
