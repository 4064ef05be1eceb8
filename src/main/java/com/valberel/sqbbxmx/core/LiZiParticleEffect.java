package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.HashMap;

/**
 * A particle effect ("lizi") at a point in game coordinates (y down): the pet skill effects
 * lizi/skill0..4.p by type, or any .p file by path. It can fly to a point (setLiziToPostion) or
 * stay put and be timed (timerStar/getTime). Each .p file is loaded once (with its images from
 * the same folder) and shared; every instance is a copy, so dispose() never frees shared images.
 */
public class LiZiParticleEffect {
	private static final HashMap<String, ParticleEffect> LOADED = new HashMap<String, ParticleEffect>();
	private static Application loadedBy;

	public boolean liziIsMoving;
	private final ParticleEffect effect;
	private int x, y, fromX, fromY, toX, toY;
	private long startTime, moveT0, moveMs = -1;

	public LiZiParticleEffect(int x, int y, int type) {
		this(x, y, "lizi/skill" + type + ".p");
	}

	public LiZiParticleEffect(int x, int y, String pFile) {
		if (loadedBy != Gdx.app) { // textures of an earlier app (GL context) are gone
			LOADED.clear();
			loadedBy = Gdx.app;
		}
		ParticleEffect proto = LOADED.get(pFile);
		if (proto == null) {
			FileHandle file = Gdx.files.internal(pFile);
			proto = new ParticleEffect();
			proto.load(file, file.parent());
			LOADED.put(pFile, proto);
		}
		effect = new ParticleEffect(proto);
		this.x = x;
		this.y = y;
		effect.setPosition(x, 1280 - y);
		effect.start();
		startTime = TimeUtils.millis();
	}

	/** Moves the emitter from where it is to (x, y) in ms; liziIsMoving stays true until the caller clears it. */
	public void setLiziToPostion(int x, int y, long ms) {
		fromX = this.x;
		fromY = this.y;
		toX = x;
		toY = y;
		moveT0 = TimeUtils.millis();
		moveMs = ms;
		liziIsMoving = true;
	}

	/** A moving effect: arrived. A stationary one: all its particles are done. */
	public boolean liziIsStop() {
		return moveMs >= 0 ? TimeUtils.millis() - moveT0 >= moveMs : effect.isComplete();
	}

	/** Restarts the effect and its clock. */
	public void timerStar() {
		startTime = TimeUtils.millis();
		effect.reset();
	}

	/** ms since the effect was made or timerStar() was called. */
	public long getTime() {
		return TimeUtils.millis() - startTime;
	}

	public void draw(SpriteBatch batch) {
		if (moveMs >= 0) {
			float t = moveMs == 0 ? 1 : Math.min(1f, (TimeUtils.millis() - moveT0) / (float) moveMs);
			x = Math.round(fromX + (toX - fromX) * t);
			y = Math.round(fromY + (toY - fromY) * t);
			effect.setPosition(x, 1280 - y);
		}
		effect.draw(batch, Gdx.graphics.getDeltaTime());
	}

	public void dispose() {
		effect.dispose();
	}
}
