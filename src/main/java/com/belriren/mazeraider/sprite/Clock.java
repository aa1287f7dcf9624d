/*
 * Tracks elapsed milliseconds that freeze while paused; getTime adds the wall-clock gap since
 * lastTime only while running.
 */
package com.belriren.mazeraider.sprite;

public class Clock {
	long time;
	long lastTime;
	long pausedTime;
	boolean pauseFlag;
	public void restart() {
		resume();
		this.lastTime = System.currentTimeMillis();
		this.time = 0;
	}
	public void resume() {
		// Moving lastTime to now leaves the paused gap out of the total.
		this.lastTime = System.currentTimeMillis();
		this.pauseFlag = false;
	}
	public void pause() {
		getTime();
		this.pauseFlag = true;
	}
	public long getTime() {
		if (!this.pauseFlag) {
			final long now = System.currentTimeMillis();
			this.time += (now - this.lastTime);
			this.lastTime = now;
		}
		return this.time;
	}
}
