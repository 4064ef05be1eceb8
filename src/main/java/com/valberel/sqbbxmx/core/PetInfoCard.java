package com.valberel.sqbbxmx.core;

/**
 * One pet type's card in the pet screen: its shape, level and experience (mirrored from GdxFrame's pet
 * arrays), the experience each level needs, the skill texts and the level-up with an evolution stone.
 */
public class PetInfoCard {
	/** Experience needed to fill each level 0..5. */
	static final int[] LEVEL_EXP = {100, 300, 800, 2000, 5000, 10000};
	/** Form (petShape) of each level: the pet evolves on reaching level 2 and level 4. */
	private static final int[] LEVEL_SHAPE = {0, 0, 1, 1, 2, 2};
	/** Same values as GdxFrame.PURPLRSKILL, which is an instance field. */
	private static final int[] PURPLE = {5, 7, 10, 14, 19, 100};
	/** True while the "shengji" (level-up) effect shows; GdxFrame clears it when the effect ends. */
	static boolean addShengjiTX = false;
	/** Skill text by [type][level], laid out in lines of 9 characters (GdxFrame draws 9 per line). */
	static final String[][] SKILL_DESCRIBE = new String[5][6];

	static {
		for (int l = 0; l < 6; l++) {
			int r = GdxFrame.REDSKILL[l], g = GdxFrame.GREENSKILL[l];
			SKILL_DESCRIBE[0][l] = wrap("Burns a " + r + "x" + r + " square you pick");
			SKILL_DESCRIBE[1][l] = wrap("Adds " + GdxFrame.BLUEMINSCORE[l] + "-" + GdxFrame.BLUEMAXSCORE[l]
					+ " bonus points");
			SKILL_DESCRIBE[2][l] = wrap(g + (g == 1 ? " star paints its" : " stars paint their") + " 4 sides");
			SKILL_DESCRIBE[3][l] = wrap("Zaps one colour: " + GdxFrame.YELLOWSKILL[1][l] + " passes of "
					+ GdxFrame.YELLOWSKILL[0][l] + " stars");
			SKILL_DESCRIBE[4][l] = wrap("Up to " + PURPLE[l] + " stars take one colour");
		}
	}

	int petType, petShape, exp, maxExp, level;

	PetInfoCard(int type) {
		petType = type;
		refresh();
	}

	/** Greedy word wrap into lines padded to 9 characters. */
	private static String wrap(String text) {
		StringBuilder out = new StringBuilder(), line = new StringBuilder();
		for (String w : text.split(" ")) {
			if (line.length() > 0 && line.length() + 1 + w.length() > 9) {
				while (line.length() < 9) line.append(' ');
				out.append(line);
				line.setLength(0);
			}
			if (line.length() > 0) line.append(' ');
			line.append(w);
		}
		return out.append(line).toString();
	}

	/** Reads shape, level and experience of this pet type from GdxFrame. */
	void refresh() {
		petShape = GdxFrame.petShape[petType];
		level = GdxFrame.petLv[petType];
		exp = GdxFrame.petExp[petType];
		maxExp = LEVEL_EXP[level];
	}

	/** Starts the pet-upgrade teaching the first time a pet's experience fills (TUPindex still 0). */
	static void checkTeachUpPet(int type) {
		int lv = GdxFrame.petLv[type];
		if (!GdxFrame.showTeachUpPet && GdxFrame.TUPindex == 0 && lv < GdxFrame.MAX_PETLEVEL - 1
				&& GdxFrame.petExp[type] >= LEVEL_EXP[lv])
			GdxFrame.showTeachUpPet = true;
	}

	/**
	 * With full experience, spends one evolution stone to raise the level (experience restarts, the
	 * "shengji" effect plays, the form changes at levels 2 and 4); without a stone offers the stone pack.
	 */
	public void toLvUp() {
		refresh();
		if (level >= GdxFrame.MAX_PETLEVEL - 1 || exp < maxExp) return;
		if (GdxFrame.itemNum[0] <= 0) {
			GdxFrame.me.openJinHuaShi();
			return;
		}
		GdxFrame.useItem(0, 1);
		GdxFrame.itemNum[0]--;
		GdxFrame.petLv[petType] = level + 1;
		GdxFrame.petExp[petType] = 0;
		if (LEVEL_SHAPE[level + 1] != petShape) {
			GdxFrame.petShape[petType] = LEVEL_SHAPE[level + 1];
			GdxFrame.D_taskFinished[22] = true;
			GdxFrame.me.updateHavePetIcon();
		}
		refresh();
		Pets.syncAll();
		addShengjiTX = true;
		GdxFrame.AniFace_ShengJi.setAniSt("shengji", null);
		GdxFrame.me.save();
	}
}
