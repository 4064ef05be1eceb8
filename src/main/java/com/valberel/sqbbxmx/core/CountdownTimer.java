package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.utils.TimeUtils;

/** A countdown: after start() the remaining time runs down to 0 and stays there until reset(). */
public class CountdownTimer {
	private long millis;
	private long startTime;
	private boolean running;

	public CountdownTimer(long millis) {
		this.millis = millis;
	}

	/** Remaining milliseconds, never below 0; the full duration while not started. */
	public long getSurplusMillis() {
		if (!running) {
			return millis;
		}
		return Math.max(0, millis - (TimeUtils.millis() - startTime));
	}

	/** Re-arms the countdown with the current duration, stopped. */
	public void reset() {
		running = false;
	}

	public void start() {
		startTime = TimeUtils.millis();
		running = true;
	}

	/** Duration used from the next reset() on. */
	public void setMillis(long millis) {
		this.millis = millis;
	}
}
