package com.scoreloop.client.android.core.controller;

/**
 * Stand-in for the online score service and its client (the service cannot be had here): it keeps
 * players and scores in memory while the app runs. A request that tells its observer how it ended.
 */
public abstract class RequestController {
	final RequestControllerObserver observer;

	RequestController(RequestControllerObserver observer) {
		this.observer = observer;
	}
}
