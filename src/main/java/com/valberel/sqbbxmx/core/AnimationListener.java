package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** Draws an Animation each frame and hears when it has run all its tasks. */
public interface AnimationListener {
	/**
	 * Called every frame with the animation's current position, scale (value) and alpha;
	 * isActionEnd is the blink phase of a blinking delay and tag is the running task's tag.
	 */
	void renderAnimation(Animation ani, int x, int y, float value, float alpha, boolean isActionEnd, int tag, SpriteBatch gl2d);

	/** Called once, in the frame the last task finishes. */
	void end(Animation ani);
}
