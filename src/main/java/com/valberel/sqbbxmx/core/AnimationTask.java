package com.valberel.sqbbxmx.core;

/**
 * One step of an Animation. Over ms milliseconds it moves the animation's alpha, and for scale /
 * move tasks its scale and position, linearly from their values when the step begins to the targets.
 */
public class AnimationTask {
	final long ms;
	final float alpha;
	final boolean moves, scales;
	final int x, y;
	final float scale;
	final long blinkMs;
	final boolean hidden;
	final int tag;

	private AnimationTask(long ms, float alpha, boolean moves, int x, int y, boolean scales, float scale,
			long blinkMs, boolean hidden, int tag) {
		this.ms = ms;
		this.alpha = alpha;
		this.moves = moves;
		this.x = x;
		this.y = y;
		this.scales = scales;
		this.scale = scale;
		this.blinkMs = blinkMs;
		this.hidden = hidden;
		this.tag = tag;
	}

	/**
	 * Waits ms (Long.MAX_VALUE: forever) while fading to alpha. blinkMs above 0 toggles the blink
	 * phase every blinkMs; hidden draws the animation with alpha 0 meanwhile.
	 */
	public static AnimationTask delay(long ms, float alpha, long blinkMs, boolean hidden, int tag) {
		return new AnimationTask(ms, alpha, false, 0, 0, false, 0, blinkMs, hidden, tag);
	}

	public static AnimationTask scale(float scale, float alpha, long ms, int tag) {
		return new AnimationTask(ms, alpha, false, 0, 0, true, scale, 0, false, tag);
	}

	public static AnimationTask move(int x, int y, float alpha, long ms, int tag) {
		return new AnimationTask(ms, alpha, true, x, y, false, 0, 0, false, tag);
	}

	public static AnimationTask moveAndScale(int x, int y, float scale, float alpha, long ms, int tag) {
		return new AnimationTask(ms, alpha, true, x, y, true, scale, 0, false, tag);
	}
}
