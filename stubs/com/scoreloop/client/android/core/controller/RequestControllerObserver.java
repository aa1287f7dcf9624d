package com.scoreloop.client.android.core.controller;

/**
 * Stand-in for the online score service and its client (the service cannot be had here): it keeps
 * players and scores in memory while the app runs. Told once when a request ends.
 */
public interface RequestControllerObserver {
	void requestControllerDidFail(RequestController controller, Exception exception);

	void requestControllerDidReceiveResponse(RequestController controller);
}
