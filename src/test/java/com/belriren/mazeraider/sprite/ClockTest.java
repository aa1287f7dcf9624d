/*
 * Checks Clock with real sleeps: only time between restart and pause, and after resume, is
 * counted.
 */
package com.belriren.mazeraider.sprite;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClockTest {

	@Test
	public void countsRunningTimeAndLeavesPausedTimeOut() throws InterruptedException {
		Clock clock = new Clock();
		clock.restart();
		Thread.sleep(100);
		clock.pause();
		long paused = clock.getTime();
		Thread.sleep(1000);
		// The reading taken at pause must not move during the 1000 ms pause.
		assertTrue(paused >= 100 && clock.getTime() == paused);
		clock.resume();
		Thread.sleep(100);
		long time = clock.getTime();
		// The upper bound of paused plus 1000 shows the pause was left out; the message prints the
		// time on failure.
		assertTrue("" + time, time >= paused + 100 && time < paused + 1000);
	}
}
