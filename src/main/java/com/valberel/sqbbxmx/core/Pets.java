package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * The pet beside the board, one per type (colour 0..4) and shape (form 0..2), drawn from the region
 * "pet"+type+shape of headicon.atlas. It idles with a bob and plays the one-shot animations "eat_1"
 * (eating a food), "skill" (casting) and "cheer" (chosen to fight) as simple transforms of that region.
 * exp and maxExp mirror GdxFrame.petExp[type] and PetInfoCard.LEVEL_EXP[GdxFrame.petLv[type]].
 */
public class Pets {
	/** Skill-stone drop chance in percent, [type][pet level]. */
	static final int[][] MAX_PROBABILITY = {
			{20, 25, 30, 35, 40, 45},
			{20, 25, 30, 35, 40, 45},
			{20, 25, 30, 35, 40, 45},
			{20, 25, 30, 35, 40, 45},
			{20, 25, 30, 35, 40, 45}};
	private static final String IDLE = "idle";
	private static final Pets[][] ALL = new Pets[5][3];

	public int type;
	/** Centre of the pet, y down. */
	public float x = 335, y = 200;
	public int exp, maxExp;
	private final TextureRegion region;
	private String ani = IDLE;
	private long aniStart = TimeUtils.millis();
	private boolean pressed;

	public Pets(int type, int shape) {
		this.type = type;
		region = GdxFrame.getTextureRegion(GdxFrame.TA_HEADICON, "pet" + type + shape);
		ALL[type][shape] = this;
		sync();
	}

	/** Refreshes exp and maxExp of every pet from GdxFrame's pet arrays. */
	static void syncAll() {
		for (Pets[] row : ALL)
			for (Pets p : row)
				if (p != null) p.sync();
	}

	private void sync() {
		exp = GdxFrame.petExp[type];
		maxExp = PetInfoCard.LEVEL_EXP[GdxFrame.petLv[type]];
	}

	private static long duration(String a) {
		return a.equals("eat_1") ? 600 : a.equals(IDLE) ? 1600 : 800;
	}

	private void play(String a) {
		ani = a;
		aniStart = TimeUtils.millis();
	}

	/** Ends a finished one-shot animation (back to idle). */
	private void update() {
		if (!ani.equals(IDLE) && TimeUtils.millis() - aniStart >= duration(ani)) play(IDLE);
	}

	/** Draws the pet; the PolygonSpriteBatch is already begun. */
	public void render(PolygonSpriteBatch p) {
		syncAll();
		update();
		float f = ((TimeUtils.millis() - aniStart) % duration(ani)) / (float) duration(ani);
		float sx = 1, sy = 1, dy = 0, rot = 0, glow = 0;
		if (ani.equals("eat_1")) {// three chomps
			float s = Math.abs(MathUtils.sin(f * 3 * MathUtils.PI)) * 0.15f;
			sx = 1 + s;
			sy = 1 - s;
		} else if (ani.equals("skill")) {// swell, wiggle and a fading flash
			sx = sy = 1 + 0.25f * MathUtils.sin(f * MathUtils.PI);
			rot = 8 * MathUtils.sin(f * 4 * MathUtils.PI);
			glow = 1 - f;
		} else if (ani.equals("cheer")) {// a jump
			dy = -40 * MathUtils.sin(f * MathUtils.PI);
		} else {
			dy = 4 * MathUtils.sin(f * MathUtils.PI2);
		}
		if (pressed) {
			sx *= 0.9f;
			sy *= 0.9f;
		}
		int w = region.getRegionWidth(), h = region.getRegionHeight();
		float px = x - w / 2f, py = 1280 - (y + dy + h / 2f);
		p.draw(region, px, py, w / 2f, 0, w, h, sx, sy, rot);
		if (glow > 0) {
			float old = p.getPackedColor();
			p.setColor(1, 1, 1, 0.6f * glow);
			float g = 1.6f - 0.6f * glow;
			p.draw(region, px, py, w / 2f, h / 2f, w, h, g, g, 0);
			p.setPackedColor(old);
		}
	}

	/** True while the pet idles (no one-shot animation running). */
	public boolean isStop() {
		update();
		return ani.equals(IDLE);
	}

	/** True once the named one-shot animation is no longer running. */
	public boolean isAniEnd(String name) {
		update();
		return !ani.equals(name);
	}

	/** True when the food cannot be eaten because the pet's experience is full: GdxFrame drops it. */
	public boolean isCanEatFood(Item item) {
		sync();
		return exp >= maxExp;
	}

	/** Eats a landed food once: "eat_1" and its experience, capped at the level's maximum. */
	public void toEatFood(Item item) {
		if (item.beEat) return;
		sync();
		int gain = Math.max(0, Math.min(item.getExp() * item.num, maxExp - exp));
		GdxFrame.petExp[type] += gain;
		GdxFrame.D_task_petExp += gain;
		sync();
		play("eat_1");
		PetInfoCard.checkTeachUpPet(type);
	}

	/** 0 idle, 1 cheer (chosen to fight), 3 cast the skill. */
	public void setSt(int st) {
		play(st == 3 ? "skill" : st == 1 ? "cheer" : IDLE);
	}

	private boolean hit(int px, int py) {
		int w = region.getRegionWidth(), h = region.getRegionHeight();
		return GdxFrame.petFight[type] && Assistant.insideRect(px, py, (int) x - w / 2, (int) y - h / 2, w, h);
	}

	public void touchDown(int px, int py) {
		pressed = hit(px, py);
	}

	/** True when the tap ends on the pet (GdxFrame then opens the pet screen). */
	public boolean touchUp(int px, int py) {
		pressed = false;
		return hit(px, py);
	}
}
