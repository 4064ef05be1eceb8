/*
 * Shows a shop panel that grows and fades in over ANI_MS after setAni(0) and shrinks and fades out
 * after a close code; render hides the shop itself when the close animation ends. state is the
 * page index and decides what the cards show, what offer() and price() return and how many buy
 * buttons are drawn and tested. Diamond cards call gf.pay with fee id i+1; other cards spend
 * GdxFrame.star and append a new one-piece Item to shoplist. A purchase with too few diamonds
 * switches to the diamond page instead of buying.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;

/**
 * The shop: five pages (0 diamonds, 1 items, 2..4 foods of quality 0..2). Diamond offers start a payment;
 * items and foods cost diamonds and land in shoplist, which GdxFrame moves into the bag.
 */
public class ShopInterface {

	/** Skin of the shop: "2" shows the China Telecom recharge table, "1" the others. */
	public static class ShopSkin {
		/**
		 * The default "1" selects row 0 of CHONGZHI and CNY; only "2" selects row 1.
		 */
		String name = "1";

		public void setSkin(String s) {
			name = s;
		}
	}

	private static final long ANI_MS = 250;
	/**
	 * Indexed by the page being closed; setAni only tests whether the code is non-zero.
	 */
	private static final int[] CLOSE_CODE = {5, 6, 7, 27, 8};
	private static final String[] TAB = {"DIAMOND", "ITEMS", "FOOD", "FOOD+", "FOOD++"};
	// Diamonds per fee id 1..5 and their price in CNY, as GdxFrame.success()/pay() use them.
	private static final int[][] CHONGZHI = {{20, 62, 108, 220, 350}, {20, 62, 108, 170, 250}};
	/**
	 * Row chosen by skinIndex, column by card: with skin "2" the fourth card offers 170 diamonds
	 * for 15 CNY.
	 */
	private static final int[][] CNY = {{2, 6, 10, 20, 30}, {2, 6, 10, 15, 20}};
	// Item types 5..11 with their prices in diamonds.
	private static final int[] ITEM_PRICE = {30, GdxFrame.STAR_CONSUME, GdxFrame.SMASH_CONSUME,
			GdxFrame.INTERCHANGE_CONSUME, 20, GdxFrame.BOMB_CONSUME, GdxFrame.LUCKY_CONSUME};
	/**
	 * One price per food quality, indexed by state - 2.
	 */
	private static final int[] FOOD_PRICE = {5, 10, 20};

	public ArrayList<Item> shoplist = new ArrayList<Item>();
	public ShopSkin skeleton = new ShopSkin();

	private GdxFrame gf;
	private int state;
	private boolean closing;
	private long aniStart;
	private Item[] items = new Item[7];
	private Item[][] foods = new Item[3][5];
	private ImageButton b_close;
	private ImageButton[] b_buy = new ImageButton[7];
	private Matrix4 tmp = new Matrix4();

	public ShopInterface(GdxFrame gf) {
		this.gf = gf;
		for (int i = 0; i < items.length; i++) {
			items[i] = new Item(i + 5);
			// The icon sits in the frame drawn at (cx - 80, cy - 5) on its card.
			items[i].setPostion(cardX(i) - 80, cardY(i) - 5);
		}
		for (int s = 0; s < 3; s++) {
			for (int t = 0; t < 5; t++) {
				foods[s][t] = new Item(t, s);
				foods[s][t].setPostion(cardX(t) - 80, cardY(t) - 5);
			}
		}
		b_close = new ImageButton(GdxFrame.TA_NEWOI, new String[]{"icon_close"});
		b_close.setPostion(640, 165);
		for (int i = 0; i < b_buy.length; i++) {
			b_buy[i] = new ImageButton(GdxFrame.TA_NEWOI, new String[]{"shop_buy"});
			b_buy[i].setPostion(cardX(i) + 65, cardY(i) + 45);
		}
	}

	private static int cardX(int i) {
		// Two columns; cardY gives rows 400, 570, 740, 910, so on the items page card 6 sits alone
		// in the fourth row.
		return i % 2 == 0 ? 205 : 515;
	}

	private static int cardY(int i) {
		return 400 + i / 2 * 170;
	}

	private int offerCount() {
		// Seven cards on the items page, five on every other page.
		return state == 1 ? 7 : 5;
	}

	private int skinIndex() {
		return "2".equals(skeleton.name) ? 1 : 0;
	}

	public int getState() {
		return state;
	}

	/** 0 opens on the diamonds page; 5, 6, 7, 27 and 8 close (from page 0..4). */
	public void setAni(int a) {
		aniStart = TimeUtils.millis();
		// Any non-zero code starts closing; the page is kept and only reset to 0 when the shop is
		// opened again.
		closing = a != 0;
		if (a == 0) {
			state = 0;
		}
	}

	public void render(PolygonSpriteBatch p, Matrix4 m, SpriteBatch b) {
		// Animation progress 0..1, e.g. 125 ms after setAni gives 0.5.
		float k = Math.min(1f, (TimeUtils.millis() - aniStart) / (float) ANI_MS);
		// When closing ends, the shop hides itself and returns before drawing; u_mode_time
		// restarts only if neither bag nor pet screen is showing.
		if (closing && k >= 1) {
			closing = false;
			GdxFrame.showShop = false;
			if (!GdxFrame.showBag && !GdxFrame.showPetInterface) {
				GdxFrame.u_mode_time.start();
			}
			return;
		}
		// Opening scales 0.6 to 1 and closing 1 to 0.6; at k = 0.5 an opening panel draws at 0.8.
		float s = closing ? 1 - 0.4f * k : 0.6f + 0.4f * k;
		// Scales about the point (360, 640) by translating there, scaling and translating back.
		tmp.set(m).translate(360, 640, 0).scale(s, s, 1).translate(-360, -640, 0);
		b.setTransformMatrix(tmp);
		b.setColor(1, 1, 1, closing ? 1 - k : k);
		GdxFrame.drawTextureRegionCenter(b, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "screen_panel"), 360, 680);
		GdxFrame.drawPngStringCenter(b, "SHOP", 2f, 0xffffffff, 360, 165, 0);
		b_close.drawImageButton(b);
		for (int i = 0; i < TAB.length; i++) {
			int tx = 100 + i * 130;
			GdxFrame.drawTextureRegionCenter(b, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI,
					i == state ? "shop_tab_on" : "shop_tab_off"), tx, 250);
			GdxFrame.drawPngStringCenter(b, TAB[i], 1f, 0xffffffff, tx, 250, 0);
		}
		for (int i = 0; i < offerCount(); i++) {
			int cx = cardX(i), cy = cardY(i);
			GdxFrame.drawTextureRegionCenter(b, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "shop_card"), cx, cy);
			GdxFrame.drawTextureRegionCenter(b, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "kuang_di01b"), cx - 80, cy - 5);
			if (state == 0) {
				GdxFrame.drawTextureRegionCenter(b, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "zs"), cx - 80, cy - 5, 1.5f);
				GdxFrame.drawPngStringTL(b, CHONGZHI[skinIndex()][i] + " diamonds", 1.1f, 0xffffffff, cx - 15, cy - 45, 0);
				GdxFrame.drawPngStringTL(b, CNY[skinIndex()][i] + " CNY", 1.3f, 0xfdca00ff, cx - 15, cy - 10, 0);
			} else {
				Item it = offer(i);
				it.draw(b);
				it.drawName(b, cx - 15, cy - 45, 1f, 0xffffffff);
				GdxFrame.drawTextureRegionCenter(b, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "zs"), cx, cy, 0.7f);
				GdxFrame.drawPngStringTL(b, "" + price(i), 1.3f, 0xfdca00ff, cx + 25, cy - 10, 0);
			}
			b_buy[i].drawImageButton(b);
		}
		// Restores full alpha and the caller's matrix m so later draws on the batch are
		// unaffected.
		b.setColor(1, 1, 1, 1);
		b.setTransformMatrix(m);
	}

	private Item offer(int i) {
		// Only valid for state 1..4; pages 2..4 map to food quality 0..2.
		return state == 1 ? items[i] : foods[state - 2][i];
	}

	private int price(int i) {
		return state == 1 ? ITEM_PRICE[i] : FOOD_PRICE[state - 2];
	}

	public void touchDown(int x, int y) {
		if (closing) return;
		b_close.touchDown(x, y);
		for (int i = 0; i < offerCount(); i++) {
			b_buy[i].touchDown(x, y);
		}
	}

	public void touchUp(int x, int y) {
		// Input is ignored while the close animation runs.
		if (closing) return;
		if (b_close.touchUp(x, y)) {
			setAni(CLOSE_CODE[state]);
			return;
		}
		for (int i = 0; i < TAB.length; i++) {
			// Each tab's hit area is 130 by 64 centred on (tx, 250), e.g. tab 2 covers x 295..425.
			if (Assistant.insideRect(x, y, 100 + i * 130 - 65, 218, 130, 64)) {
				state = i;
				return;
			}
		}
		for (int i = 0; i < offerCount(); i++) {
			if (b_buy[i].touchUp(x, y)) {
				buy(i);
				return;
			}
		}
	}

	private void buy(int i) {
		if (state == 0) {
			// Fee ids run 1..5 for cards 0..4.
			gf.pay(i + 1, i + 1);
			return;
		}
		int price = price(i);
		if (GdxFrame.star < price) {
			// Too few diamonds: nothing is spent and the diamond page opens.
			state = 0;
			return;
		}
		GdxFrame.consumeStar(price);
		Item o = offer(i);
		// A new Item is made, so the shop's own offer objects are never handed out; item types 5
		// and up use the one-argument constructor, foods pass their quality too.
		Item it = o.type >= 5 ? new Item(o.type) : new Item(o.type, o.state);
		it.num = 1;
		it.isShowBg = true;
		shoplist.add(it);
		// Daily task 20 is "Buy an item in the shop" in TaskInterface's texts.
		GdxFrame.D_taskFinished[20] = true;
	}
}
