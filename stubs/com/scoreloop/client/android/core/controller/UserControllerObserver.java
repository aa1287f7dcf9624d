package com.scoreloop.client.android.core.controller;

/**
 * Stand-in for the online score service and its client (the service cannot be had here): it keeps
 * players and scores in memory while the app runs. Also told why a user was refused.
 */
public interface UserControllerObserver extends RequestControllerObserver {
	void onEmailAlreadyTaken(UserController controller);

	void onEmailInvalidFormat(UserController controller);

	void onUsernameAlreadyTaken(UserController controller);
}
