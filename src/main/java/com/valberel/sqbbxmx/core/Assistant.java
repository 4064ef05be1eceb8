package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.math.MathUtils;

/** Small static helpers: random numbers, hit tests and digit counts. */
public class Assistant {

	/** A random int from min to max, both included. */
	public static int getRandomInt(int min, int max) {
		return MathUtils.random(min, max);
	}

	/** True if (px,py) lies in the rectangle whose top-left corner is (x,y). */
	public static boolean insideRect(int px, int py, int x, int y, int w, int h) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	/** Number of decimal digits of n (1 for 0; the sign is not counted). */
	public static int getDigit(long n) {
		return Long.toString(Math.abs(n)).length();
	}
}
