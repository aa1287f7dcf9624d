package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the online score service and its client (the service cannot be had here): it keeps
 * players and scores in memory while the app runs. Submits the session user's login and email.
 */
public class UserController extends RequestController {
	/** The service's players, by login. */
	private static final Map<String, User> PLAYERS = new HashMap<String, User>();

	public UserController(UserControllerObserver observer) {
		super(observer);
	}

	/**
	 * Stores the session user's email under its login; an email that is not name@domain is
	 * refused through onEmailInvalidFormat.
	 */
	public void submitUser() {
		User user = Session.getCurrentSession().getUser();
		String email = user.getEmailAddress();
		if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) {
			((UserControllerObserver) observer).onEmailInvalidFormat(this);
			return;
		}
		player(user.getLogin()).setEmailAddress(email);
		observer.requestControllerDidReceiveResponse(this);
	}

	/**
	 * The stored player with this login, made on first use.
	 */
	static User player(String login) {
		User player = PLAYERS.get(login);
		if (player == null) {
			player = new User();
			player.setLogin(login);
			PLAYERS.put(login, player);
		}
		return player;
	}
}
