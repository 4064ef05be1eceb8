package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Head icon of an owned pet ("head"+type+shape of headicon.atlas) shown at the left of the board. Popping its
 * colour gives a bonus of (shape+1)*10 % of the score. The fighting pet (isFight) is drawn as the pet itself,
 * so its icon is not drawn; GdxFrame pops its bonus above the pet.
 */
public class PetPartner {
	private static final int SIZE = 66;
	private final int type, shape;
	private final TextureRegion head;
	public int x, y;
	public boolean isFight;

	public PetPartner(int type, int shape) {
		this.type = type;
		this.shape = shape;
		head = GdxFrame.getTextureRegion(GdxFrame.TA_HEADICON, "head" + type + shape);
	}

	/** Centre of the icon. */
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** selected: this is the chosen (fighting) pet. */
	public void setInfo(boolean selected) {
		isFight = selected;
	}

	public void draw(SpriteBatch batch) {
		if (isFight) return;
		GdxFrame.drawTextureRegionCenter(batch, head, x, y, Math.min(1f, (float) SIZE / head.getRegionWidth()));
		GdxFrame.drawPngStringCenter(batch, "+" + (shape + 1) * 10 + "%", 0.6f, 0xffffffff, x, y + 40, 0);
	}

	/** Bonus for a popped group of blockId worth score; 0 when it is not this pet's colour. */
	public int addPetScore(int blockId, int score) {
		if (blockId != type || (isFight && !GdxFrame.petFight[type])) return 0;
		return score * (shape + 1) / 10;
	}
}
