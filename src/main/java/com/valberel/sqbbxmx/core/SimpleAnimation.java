package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * A hint sprite (ring, pointing finger) centred on a point, shown by toShow() and hidden by
 * toHide(). It can flip through frames and tween its scale and alpha from setInfo() to setLine().
 * addAni(mode, speed): mode 0 plays the tween once, 1 repeats it, 2 goes back and forth; one pass
 * takes speed * 100 ms.
 */
public class SimpleAnimation {
	private final TextureRegion[] frames;
	private final int x, y;
	private final long frameMs;
	private float scale0 = 1f, alpha0 = 1f, scale1 = 1f, alpha1 = 1f;
	private int mode;
	private long passMs = 1000;
	private boolean flipX, flipY;
	private boolean visible;
	private long showTime;

	/** Frames shown in turn, each for frameTime ticks of 1/60 s. */
	public SimpleAnimation(TextureAtlas atlas, String[] frames, int x, int y, int frameTime) {
		this.frames = new TextureRegion[frames.length];
		for (int i = 0; i < frames.length; i++) {
			this.frames[i] = GdxFrame.getTextureRegion(atlas, frames[i]);
		}
		this.x = x;
		this.y = y;
		this.frameMs = Math.max(1, frameTime * 1000L / 60);
	}

	public SimpleAnimation(TextureAtlas atlas, String region, int x, int y) {
		this(atlas, new String[] { region }, x, y, 60);
	}

	/** Start scale and alpha; also the end values until setLine() is called. */
	public void setInfo(float scale, float alpha) {
		scale0 = scale1 = scale;
		alpha0 = alpha1 = alpha;
	}

	/** End scale and alpha of the tween. */
	public void setLine(float scale, float alpha) {
		scale1 = scale;
		alpha1 = alpha;
	}

	public void addAni(int mode, int speed) {
		this.mode = mode;
		this.passMs = Math.max(1, speed * 100L);
	}

	public void filp(boolean x, boolean y) {
		flipX = x;
		flipY = y;
	}

	/** Shows it; the tween restarts only if it was hidden. */
	public void toShow() {
		if (!visible) {
			visible = true;
			showTime = TimeUtils.millis();
		}
	}

	public void toHide() {
		visible = false;
	}

	public void render(SpriteBatch batch) {
		if (!visible) {
			return;
		}
		long t = TimeUtils.millis() - showTime;
		float p;
		switch (mode) {
		case 1:
			p = (t % passMs) / (float) passMs;
			break;
		case 2:
			p = (t % (2 * passMs)) / (float) passMs;
			if (p > 1) {
				p = 2 - p;
			}
			break;
		default:
			p = Math.min(1f, t / (float) passMs);
			break;
		}
		TextureRegion frame = frames[(int) ((t / frameMs) % frames.length)];
		Color old = batch.getColor().cpy();
		batch.setColor(old.r, old.g, old.b, MathUtils.lerp(alpha0, alpha1, p));
		GdxFrame.drawTextureRegionCenter(batch, frame, x, y, MathUtils.lerp(scale0, scale1, p), flipX, flipY);
		batch.setColor(old);
	}
}
