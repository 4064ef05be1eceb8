package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * A skill stone dropped by a popped block: the pet type's skill icon, shrunk, flying from where
 * the block was to the skill button. moveSt: 0 still, 1 flying, 2 arrived.
 */
public class Skill {
	public int moveSt;
	private final int petType;
	private int x, y, fromX, fromY, toX, toY;
	private long t0, ms;

	public Skill(int petType) {
		this.petType = petType;
	}

	public void setPostion(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** Starts the flight from the current position to (x, y), taking ms. */
	public void setToPostion(int x, int y, long ms) {
		fromX = this.x;
		fromY = this.y;
		toX = x;
		toY = y;
		this.ms = ms;
		t0 = TimeUtils.millis();
		moveSt = 1;
	}

	/** Advances the flight (ease-in, so it speeds up towards the button) and draws the stone. */
	public void renderItems(SpriteBatch batch) {
		if (moveSt == 1) {
			float t = Math.min(1f, (TimeUtils.millis() - t0) / (float) ms);
			x = Math.round(fromX + (toX - fromX) * t * t);
			y = Math.round(fromY + (toY - fromY) * t * t);
			if (t >= 1) moveSt = 2;
		}
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_NEWITEMS, "skillicon" + petType), x, y, 0.5f);
	}

	public boolean isStop() {
		return moveSt == 2;
	}
}
