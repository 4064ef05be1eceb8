package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.utils.TimeUtils;

/** A pausable stopwatch; a new one stands at 0 and is paused. */
public class BasicTimer {
	private long banked;
	private long startTime;
	private boolean running;

	/** Starts, or resumes after pause(); does nothing while running. */
	public void start() {
		if (!running) {
			startTime = TimeUtils.millis();
			running = true;
		}
	}

	public void pause() {
		if (running) {
			banked += TimeUtils.millis() - startTime;
			running = false;
		}
	}

	public boolean paused() {
		return !running;
	}

	/** Elapsed running time in milliseconds. */
	public long getMillis() {
		return running ? banked + TimeUtils.millis() - startTime : banked;
	}

	/** Sets the elapsed time; a running watch keeps running from there. */
	public void setMillis(long millis) {
		banked = millis;
		startTime = TimeUtils.millis();
	}

	/** Back to 0, paused. */
	public void reset() {
		banked = 0;
		running = false;
	}
}
