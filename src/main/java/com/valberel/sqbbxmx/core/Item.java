/*
 * Holds one bag, food or reward entry: its count, flags and screen position, and how to draw, name
 * and store it. The position is set directly, or by setLiziToPostion, which records a flight that
 * draw() then follows. Type ranges choose the icon, the name and the info text. save and load
 * write and read type, state, num and isShowBg, in that order.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.TimeUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A bag, food or reward entry: type 0..4 food of quality state 0..2, 5..11 an item
 * (GdxFrame.itemName[type-5]), 12 diamonds; num is the count. Drawn centred on its position,
 * which can fly to a point (food dropped in play).
 */
public class Item {
	private static final String[] FOOD = { "Ham", "Cake", "Cabbage", "Banana", "Grape" };
	private static final String[] QUALITY = { "Plain", "Fine", "Super" };
	/**
	 * Indexed by state, so food state must be 0..2; a Fine (1) food gives 60 exp per unit.
	 */
	private static final int[] FOOD_EXP = { 20, 60, 150 };
	/**
	 * Indexed by type - 5, so types 5..12 use all 8 entries, with diamonds (12) at index 7.
	 */
	private static final String[] NAME = { "Evolution stone", "Revive potion", "Hammer", "Shuffle",
			"Pet skill", "Bomb", "Lucky clover", "Diamonds" };
	private static final String[] INFO = { "Needed to level up and evolve a pet.",
			"Revive a failed level and play on.", "Smash one block of your choice.",
			"Shuffle all blocks on the board.", "Cast your pet's skill at once.",
			"Endless mode: score x1.4 for the level.", "Endless mode: +30 skill stone chance.",
			"Spend them in the shop." };
	/** Half the size of the touch box around the centre. */
	private static final int HALF = 50;

	public int type, state, num = 1;
	public boolean isShowBg, isSelect, beEat;
	private int x, y, fromX, fromY, toX, toY;
	/**
	 * flyMs stays 0 until a flight is set, so draw() keeps the position given by setPostion.
	 */
	private long flyT0, flyMs;

	public Item(int type) {
		this(type, 0);
	}

	public Item(int type, int state) {
		this.type = type;
		this.state = state;
	}

	public void setPostion(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** Flies from the current position to (x, y) in ms, slowing down towards the end. */
	public void setLiziToPostion(int x, int y, int ms) {
		fromX = this.x;
		fromY = this.y;
		toX = x;
		toY = y;
		flyT0 = TimeUtils.millis();
		flyMs = ms;
	}

	public boolean liziIsStop() {
		// Also true before any flight, because flyT0 and flyMs are both 0.
		return TimeUtils.millis() - flyT0 >= flyMs;
	}

	public boolean isSelect(int x, int y) {
		// The comparisons are strict, so a hit must lie at most 49 px from the centre on each
		// axis.
		return Math.abs(x - this.x) < HALF && Math.abs(y - this.y) < HALF;
	}

	/** Experience one unit gives a pet; 0 for non-food. */
	public int getExp() {
		return type < 5 ? FOOD_EXP[state] : 0;
	}

	private TextureRegion icon() {
		// The region name joins type and state, e.g. type 2 with state 1 gives "food21".
		if (type < 5) return GdxFrame.getTextureRegion(GdxFrame.TA_NEWITEMS, "food" + type + state);
		if (type < 12) return GdxFrame.getTextureRegion(GdxFrame.TA_NEWITEMS, "item" + (type - 5));
		return GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "zs");
	}

	public void draw(SpriteBatch batch) {
		// Once a flight is set, every draw recomputes x and y from it, so later setPostion calls
		// are overwritten. After the end, t clamps at 1 and the item stays on the target.
		if (flyMs > 0) {
			float t = Math.min(1f, (TimeUtils.millis() - flyT0) / (float) flyMs);
			// Ease-out: at half the time, t = 1 - 0.5 * 0.5 = 0.75 of the way.
			t = 1 - (1 - t) * (1 - t);
			x = Math.round(fromX + (toX - fromX) * t);
			y = Math.round(fromY + (toY - fromY) * t);
		}
		if (isShowBg)
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "kuang_di01b"), x, y);
		GdxFrame.drawTextureRegionCenter(batch, icon(), x, y, type == 12 ? 1.5f : 1f);
		if (isShowBg)
			GdxFrame.drawPngStringCenter(batch, "x" + num, 1f, -1, x + 28, y + 30, 3);
		if (isSelect)
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "kuang_gx"), x, y);
	}

	private String name() {
		return type < 5 ? QUALITY[state] + " " + FOOD[type] : NAME[type - 5];
	}

	public void drawName(SpriteBatch batch, int x, int y, float scale, int rgba) {
		GdxFrame.drawPngStringTL(batch, name(), scale, rgba, x, y, 0);
	}

	public void drawInfo(SpriteBatch batch, int x, int y, float scale, int rgba) {
		// A Super (state 2) food reads "Pet food: +150 exp each."
		String info = type < 5 ? "Pet food: +" + getExp() + " exp each." : INFO[type - 5];
		GdxFrame.drawPngStringTL(batch, info, scale, rgba, x, y, 0);
	}

	public void save(DataOutputStream dos) throws IOException {
		dos.writeInt(type);
		dos.writeInt(state);
		dos.writeInt(num);
		dos.writeBoolean(isShowBg);
	}

	public static Item load(DataInputStream dis) throws IOException {
		// The reads must keep the order used by save().
		Item item = new Item(dis.readInt(), dis.readInt());
		item.num = dis.readInt();
		item.isShowBg = dis.readBoolean();
		return item;
	}
}
