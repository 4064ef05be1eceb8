package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

/**
 * The new-player tutorial overlay. Steps (st): 0 welcome on the map, 1 tap the adventure house (after the
 * sign-in), 6 level mode (mode panel), 7 pets and the trial pet (first level), 8 the trial pet is kept (map),
 * 9 done (teachEnd0). st is not saved: the first Show(0) restores it from teachEnd0 and teachEnd1[1]/[2]
 * (map steps / mode step done). toShow(i) shows the one-off hint i once (teachEnd1[i]).
 */
public class TeachInterface {

	private static final int DONE = 9;
	// English for jiaoxue[0..8], which the Latin font cannot draw.
	private static final String[] EN = {
			"Welcome to the world of pet stars!",
			"Tap the adventure house to start\nyour fantastic adventure.",
			"Level mode: no time limit. Reach the\ntarget score to pass the level.",
			"Pets cast amazing skills that make\nlevels easier. Pick your favourite!",
			"Congratulations! You got a trial pet.",
			"Popping stars gives food that adds\nexperience to your pet.",
			"Popping stars may give a pet skill.\nTap it to cast it!",
			"Once is not enough? Cast the skill\nright away for a few diamonds.",
			"Your trial pet is out of energy. As a\nreward it is yours now, raise it well!"};
	private static final String[] HINT = {
			"Your other pets help too: blocks of\ntheir colour give bonus points.", null, null, null,
			"Short of diamonds? Sign in daily and\nfinish tasks to earn them free."};

	public int st;
	private GdxFrame gf;
	private boolean show, pressed;
	private int[] texts;
	private int page;
	private int hint = -1;

	public TeachInterface(GdxFrame gf) {
		this.gf = gf;
	}

	/** Waits under a reward panel showing (a sign-in claim calls Show(1)): the tap takes the reward first. */
	public boolean isShow() {
		return show && !GdxFrame.awardAni.show;
	}

	/** Shows step n if it is the current step. */
	public void Show(int n) {
		if (n == 0 && st == 0) {
			if (GdxFrame.teachEnd0) st = DONE;
			else if (GdxFrame.teachEnd1[2]) st = 7;
			else if (GdxFrame.teachEnd1[1]) st = 6;
		}
		if (show || st != n) return;
		switch (n) {
		case 0: texts = new int[]{0}; break;
		case 1: texts = new int[]{1}; break;
		case 6: texts = new int[]{2}; break;
		case 7:
			texts = new int[]{3, 4, 5, 6, 7};
			giveTrialPet();
			break;
		case 8: texts = new int[]{8}; break;
		default: return;
		}
		hint = -1;
		open();
	}

	/** Shows the one-off hint i unless it was shown before. */
	public void toShow(int i) {
		if (show || GdxFrame.teachEnd1[i]) return;
		hint = i;
		open();
	}

	private void open() {
		page = 0;
		pressed = false;
		show = true;
	}

	private void giveTrialPet() {
		int t = Assistant.getRandomInt(0, 1) * 4;
		GdxFrame.TPChoice = t;
		GdxFrame.petHave[t] = true;
		GdxFrame.petShape[t] = 0;
		GdxFrame.petLv[t] = 0;
		GdxFrame.petExp[t] = 0;
		for (int i = 0; i < GdxFrame.petFight.length; i++) {
			GdxFrame.petFight[i] = i == t;
		}
		GdxFrame.selectPetType = t;
	}

	private void finish() {
		show = false;
		if (hint >= 0) {
			GdxFrame.teachEnd1[hint] = true;
		} else {
			switch (st) {
			case 0: st = 1; break;
			case 1: st = 6; GdxFrame.teachEnd1[1] = true; break;
			case 6: st = 7; GdxFrame.teachEnd1[2] = true; break;
			case 7: st = 8; break;
			case 8: st = DONE; GdxFrame.teachEnd0 = true; break;
			}
		}
		gf.save();
	}

	public void render(PolygonSpriteBatch p, Matrix4 m, SpriteBatch b) {
		GdxFrame.drawTexture(b, GdxFrame.mask, 0, 0);
		GdxFrame.drawTextureRegionCenter(b, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "teach_box"), 360, 980);
		String en;
		if (hint < 0) {
			String[] zh = gf.jiaoxue[texts[page]];
			for (int i = 0; i < zh.length; i++) {
				GdxFrame.drawPngStringTL(b, zh[i], 1.2f, 0x5a3006ff, 70, 860 + i * 30, 0);
			}
			en = EN[texts[page]];
		} else {
			en = HINT[hint];
		}
		GdxFrame.drawPngStringML(b, en, 1.3f, 0x5a3006ff, 70, 940, 0);
		GdxFrame.drawPngStringCenter(b, "TAP TO CONTINUE", 1f, 0xfd4600ff, 360, 1095, 0);
	}

	public void touchDown(int x, int y) {
		pressed = true;
	}

	/** A tap (press and release on the overlay) shows the next text, or ends the step after the last. */
	public void touchUp(int x, int y) {
		if (!pressed) return;
		pressed = false;
		page++;
		if (hint >= 0 || page >= texts.length) {
			finish();
		}
	}
}
