package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;

/**
 * The reward pop-up: a panel listing items with their counts. A tap takes them into the bag
 * (diamonds into the count) and saves; for level rewards (modes 1 and 2) the next level starts.
 * GdxFrame swallows touches while it shows, so the panel reads the tap from Gdx.input itself and
 * closes only after the finger is up, so the release reaches nothing below.
 */
public class AwardAni {
	private static final int PER_ROW = 4, STEP = 130;

	public boolean show, endReward;
	private final GdxFrame gf;
	private ArrayList<Item> items = new ArrayList<Item>();
	private int mode, frames;
	private boolean pressed, released;
	private long showTime;

	public AwardAni(GdxFrame gf) {
		this.gf = gf;
	}

	/** Shows copies of list's items (callers reuse their lists); adds to a panel already showing. */
	public void toShow(ArrayList<Item> list, int mode) {
		ArrayList<Item> next = new ArrayList<Item>(show ? items : new ArrayList<Item>());
		for (Item it : list) {
			Item copy = new Item(it.type, it.state);
			copy.num = it.num;
			copy.isShowBg = true;
			next.add(copy);
		}
		items = next;
		if (!show || mode != 0) this.mode = mode;
		endReward = this.mode != 0;
		frames = 0;
		pressed = released = false;
		showTime = TimeUtils.millis();
		show = true;
	}

	public void render(SpriteBatch batch, PolygonSpriteBatch p_batch, Matrix4 m) {
		if (!show) return;
		ArrayList<Item> list = items;
		GdxFrame.drawTexture(batch, GdxFrame.mask, 0, 0);
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "award_box"), 360, 640);
		GdxFrame.drawPngStringCenter(batch, "REWARD", 1.6f, 0xfaca00ff, 360, 445, 1);
		int rows = (list.size() + PER_ROW - 1) / PER_ROW;
		for (int i = 0; i < list.size(); i++) {
			int inRow = Math.min(PER_ROW, list.size() - i / PER_ROW * PER_ROW);
			int x = 360 + (i % PER_ROW) * STEP - (inRow - 1) * STEP / 2;
			int y = 640 + (i / PER_ROW) * STEP - (rows - 1) * STEP / 2;
			list.get(i).setPostion(x, y);
			list.get(i).draw(batch);
		}
		float alpha = 0.6f + 0.4f * (float) Math.abs(Math.sin((TimeUtils.millis() - showTime) / 300.0));
		GdxFrame.drawPngStringCenter(batch, "TAP TO TAKE", 1.2f, 360, 835, 0xffffffff, alpha, 0);

		// A touch already down when the panel appeared (the first frame) does not count.
		if (frames++ > 0 && Gdx.input.justTouched()) pressed = true;
		if (released) {
			take(list);
		} else if (pressed && !Gdx.input.isTouched()) {
			released = true; // the up event is handled (and swallowed) before the next frame
		}
	}

	private void take(ArrayList<Item> list) {
		for (Item it : list) {
			GdxFrame.addObjToList(it);
		}
		show = false;
		endReward = false;
		items = new ArrayList<Item>();
		if (mode != 0) {
			mode = 0;
			gf.toNextRank();
		} else {
			gf.save();
		}
	}
}
