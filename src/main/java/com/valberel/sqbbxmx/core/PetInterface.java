/*
 * Builds one PetInfoCard per pet type and keeps the chosen one in both selectCard and
 * GdxFrame.selectCard, so GdxFrame's own drawing of the stage pet and food chooser follows the
 * same choice. Each draw first refreshes every card and all Pets from GdxFrame's static pet
 * arrays, so changes made elsewhere (eating, levelling) show on the next frame. Input runs
 * touchDown to arm the buttons, then touchUp, which tests close, then the card row, then the
 * selected card's buttons, and runs at most one action per tap. Choosing a fighter, feeding and
 * levelling all write GdxFrame's static pet state.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * The pet screen: one card per pet type (owned or not) and, for the selected card, its level,
 * experience bar and skill text with the buttons FIGHT, FEED and LEVEL UP (or GET for a pet not owned).
 * GdxFrame draws the selected pet on the stage at the top, the food chooser and the level-up effect.
 */
public class PetInterface {
	private static final String[] NAMES = {"Fire", "Water", "Leaf", "Spark", "Ghost"};
	/**
	 * Cards are centred at CARD_Y and spaced 130 apart but hit-tested only 124 wide, so a tap in
	 * the 6-pixel gap between two cards selects neither.
	 */
	private static final int CARD_Y = 880, CARD_W = 124, CARD_H = 190;
	private static final int TEXT = 0x5a3006ff;
	private final GdxFrame gf;
	private final PetInfoCard[] cards = new PetInfoCard[5];
	private final ImageButton b_fight, b_feed, b_get, b_close;
	/**
	 * Time in ms at which petIsFight is cleared again, set to one second after FIGHT is tapped.
	 */
	private long fightEnd;
	public ImageButton b_lvup;
	public PetInfoCard selectCard;

	public PetInterface(GdxFrame gf) {
		this.gf = gf;
		// Card i is built for pet type i, so an index into cards is also a pet type; select(type)
		// and the card taps depend on this.
		for (int i = 0; i < cards.length; i++) cards[i] = new PetInfoCard(i);
		b_close = button("icon_close", 660, 95);
		b_fight = button("button_fight", 150, 680);
		b_feed = button("button_feed", 360, 680);
		b_lvup = button("button_lvup", 570, 680);
		b_get = button("button_get", 360, 680);
		// GdxFrame.selectPetType must already be 0..4 here, since it indexes cards directly.
		select(GdxFrame.selectPetType);
	}

	private static ImageButton button(String region, int x, int y) {
		ImageButton b = new ImageButton(GdxFrame.TA_NEWOI, new String[]{region});
		b.setPostion(x, y);
		return b;
	}

	/**
	 * Card centres run 100, 230, 360, 490, 620 for cards 0..4.
	 */
	private static int cardX(int i) {
		return 100 + i * 130;
	}

	private void select(int type) {
		selectCard = cards[type];
		// Both fields are written together so this screen and GdxFrame never point at different
		// cards.
		GdxFrame.selectCard = selectCard;
	}

	/** Called when the screen opens: fresh data, the fighting pet's card selected. */
	public void reset() {
		for (PetInfoCard c : cards) c.refresh();
		select(GdxFrame.selectPetType);
		// Clears any fight flag left from an earlier visit so the one-second fight window only
		// follows a FIGHT tap on this screen.
		GdxFrame.petIsFight = false;
	}

	/** Adds food experience to the selected pet, capped at its level's maximum. */
	public void toEat(int exp) {
		int t = selectCard.petType;
		// Capped at the level's maximum: at level 0 (max 100) with 90 exp, food worth 30 leaves
		// 100, not 120; the cap is what lets checkTeachUpPet then see full experience.
		GdxFrame.petExp[t] = Math.min(GdxFrame.petExp[t] + exp, PetInfoCard.LEVEL_EXP[GdxFrame.petLv[t]]);
		selectCard.refresh();
		Pets.syncAll();
		PetInfoCard.checkTeachUpPet(t);
	}

	public void draw(SpriteBatch batch) {
		for (PetInfoCard c : cards) c.refresh();
		Pets.syncAll();
		// petIsFight stays true for one second after FIGHT and is cleared here on the first frame
		// past fightEnd.
		if (GdxFrame.petIsFight && TimeUtils.millis() >= fightEnd) GdxFrame.petIsFight = false;
		// Teaching step 2 (the free stone was taken): point at LEVEL UP on the pet that can level.
		if (GdxFrame.showTeachUpPet && GdxFrame.TUPindex == 2 && !GdxFrame.awardAni.show) {
			for (int i = 0; i < cards.length; i++) {
				// Searches starting from the fighting pet and wrapping, e.g. with selectPetType 3
				// the order is 3, 4, 0, 1, 2; TUPindex moves to 3 whether or not a pet is found,
				// so this step runs once.
				PetInfoCard c = cards[(GdxFrame.selectPetType + i) % cards.length];
				if (GdxFrame.petHave[c.petType] && c.exp >= c.maxExp && c.level < GdxFrame.MAX_PETLEVEL - 1) {
					select(c.petType);
					break;
				}
			}
			GdxFrame.TUPindex = 3;
		}
		GdxFrame.drawTexture(batch, GdxFrame.mask, 0, 0);
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWUI, "cw_panel"), 360, 640);
		GdxFrame.drawPngStringCenter(batch, "PETS", 1.2f, TEXT, 110, 95, 1);
		b_close.drawImageButton(batch);
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWUI, "cw_stage"), 335, 205);

		PetInfoCard s = selectCard;
		boolean owned = GdxFrame.petHave[s.petType];
		// Levels are stored from 0 and shown from 1.
		GdxFrame.drawPngStringCenter(batch, NAMES[s.petType] + "  Lv " + (s.level + 1), 1.1f, TEXT, 360, 370, 1);
		if (owned) {
			drawExpBar(batch, s, 360, 420);
			if (GdxFrame.petFight[s.petType]) {
				GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "tag_fight"), 335, 315);
			} else {
				b_fight.drawImageButton(batch);
			}
			b_feed.drawImageButton(batch);
			// LEVEL UP and the stone count appear only below the top level; at the top only MAX is
			// drawn.
			if (s.level < GdxFrame.MAX_PETLEVEL - 1) {
				b_lvup.drawImageButton(batch);
				GdxFrame.drawPngStringCenter(batch, "Stones " + GdxFrame.itemNum[0], 0.8f, TEXT, 570, 735, 0);
			} else {
				GdxFrame.drawPngStringCenter(batch, "MAX", 1.1f, TEXT, 570, 680, 1);
			}
		} else {
			GdxFrame.drawPngStringCenter(batch, "Not owned", 0.9f, TEXT, 360, 420, 0);
			b_get.drawImageButton(batch);
		}
		GdxFrame.drawPngStringCenter(batch, "Skill", 0.9f, TEXT, 130, 480, 0);
		GdxFrame.drawPngStringTL(batch, PetInfoCard.SKILL_DESCRIBE[s.petType][s.level], 0.85f, TEXT, 250, 468, 0, 9, 30);

		for (int i = 0; i < cards.length; i++) drawCard(batch, cards[i], cardX(i));
	}

	/** The exp frame and bar laid out as in GdxFrame's food chooser. */
	private static void drawExpBar(SpriteBatch batch, PetInfoCard c, int cx, int cy) {
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWUI, "kuang_jdt02"), cx, cy);
		// The bar is clipped to exp*211/maxExp pixels of the texture, e.g. 150 of 300 draws 105
		// px; every LEVEL_EXP entry is positive, so the division is defined.
		GdxFrame.drawTexture(batch, GdxFrame.getTexturePng("jdt02"), cx - 67, cy - 12, 0, 0,
				(int) (c.exp * 211f / c.maxExp), 27);
		GdxFrame.drawPngStringCenter(batch, c.exp + "/" + c.maxExp, 0.8f, -1, cx + 32, cy - 20, 0);
	}

	private void drawCard(SpriteBatch batch, PetInfoCard c, int cx) {
		if (c == selectCard)
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWUI, "cw_card_sel"), cx, CARD_Y);
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWUI, "cw_card"), cx, CARD_Y);
		// Region name joins type and shape digits, e.g. type 2 in shape 1 gives "head21".
		TextureRegion head = GdxFrame.getTextureRegion(GdxFrame.TA_HEADICON, "head" + c.petType + c.petShape);
		// Scale is min(1, 100/width): a 125-px head draws at 0.8, a narrower one at its own size.
		GdxFrame.drawTextureRegionCenter(batch, head, cx, CARD_Y - 30, Math.min(1f, 100f / head.getRegionWidth()));
		GdxFrame.drawPngStringCenter(batch, "Lv " + (c.level + 1), 0.8f, TEXT, cx, CARD_Y + 55, 0);
		if (!GdxFrame.petHave[c.petType]) {
			batch.setColor(1, 1, 1, 0.6f);
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWUI, "cw_lock"), cx, CARD_Y);
			// Alpha is restored to opaque so the 0.6 fade does not carry over to the next card or
			// later draws.
			batch.setColor(1, 1, 1, 1);
		} else if (GdxFrame.petFight[c.petType]) {
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "tag_fight"), cx,
					CARD_Y - CARD_H / 2 + 10, 0.8f);
		}
	}

	public void touchDown(int x, int y) {
		b_close.touchDown(x, y);
		// Arms the same buttons that draw shows for the owned or not-owned case, matching what
		// touchUp tests.
		if (GdxFrame.petHave[selectCard.petType]) {
			b_fight.touchDown(x, y);
			b_feed.touchDown(x, y);
			b_lvup.touchDown(x, y);
		} else {
			b_get.touchDown(x, y);
		}
	}

	public void touchUp(int x, int y) {
		int t = selectCard.petType;
		if (b_close.touchUp(x, y)) {
			GdxFrame.showPetInterface = false;
			// Leaving the pet screen restarts u_mode_time only when the game state is above 5.
			if (gf.getState() > 5) GdxFrame.u_mode_time.start();
			return;
		}
		for (int i = 0; i < cards.length; i++) {
			// Cards are tested before the buttons and return at once, so a card tap only changes
			// the selection.
			if (Assistant.insideRect(x, y, cardX(i) - CARD_W / 2, CARD_Y - CARD_H / 2, CARD_W, CARD_H)) {
				select(i);
				return;
			}
		}
		if (!GdxFrame.petHave[t]) {
			if (b_get.touchUp(x, y)) gf.openChongWu();
		} else if (!GdxFrame.petFight[t] && b_fight.touchUp(x, y)) {
			// Leaves exactly one pet flagged as fighting, the selected type.
			for (int i = 0; i < GdxFrame.petFight.length; i++) GdxFrame.petFight[i] = i == t;
			GdxFrame.selectPetType = t;
			gf.updateHavePetIcon();
			// State 1 plays the pet's "cheer" jump; petIsFight and fightEnd then time the
			// one-second window checked in draw.
			gf.getPet().setSt(1);
			GdxFrame.petIsFight = true;
			fightEnd = TimeUtils.millis() + 1000;
			gf.save();
		} else if (b_feed.touchUp(x, y)) {
			openFoodChooser();
		} else if (selectCard.level < GdxFrame.MAX_PETLEVEL - 1 && b_lvup.touchUp(x, y)) {
			selectCard.toLvUp();
		}
	}

	/** Opens GdxFrame's food chooser on its first page with the first food selected. */
	private void openFoodChooser() {
		GdxFrame.showFoodChioce = true;
		GdxFrame.show_next = false;
		GdxFrame.reset_bs_AniX();
		// Every food is deselected first so only the first entry ends up selected.
		for (Item f : GdxFrame.allfoodlist) f.isSelect = false;
		if (GdxFrame.allfoodlist.size() > 0) {
			Item food = GdxFrame.allfoodlist.get(0);
			food.isSelect = true;
			GdxFrame.selectedFood = food;
			// showObjIon is a new Item built from the food's type and state, with its count copied
			// from the food.
			GdxFrame.showObjIon = new Item(food.type, food.state);
			GdxFrame.showObjIon.num = food.num;
		}
	}
}
