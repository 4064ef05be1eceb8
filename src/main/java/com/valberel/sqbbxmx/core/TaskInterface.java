/*
 * Shows daily tasks and achievements as rows of TaskInfo, with page picking which rows are drawn
 * and take input. toShow() has to run before draw, because it builds the daily rows from
 * GdxFrame.D_taskInfoId; achievement rows are built once in the constructor. resDailyTask() picks
 * a new set of distinct daily ids and clears every daily flag. Any row whose touchUp reports true
 * causes gf.save().
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The task screen: a DAILY tab with the five daily tasks of D_taskInfoId and an ACHIEVEMENTS tab with the
 * twelve achievements over two pages, each row a TaskInfo whose claim button pays its award.
 */
public class TaskInterface {

	/**
	 * Rows per achievement page; rowY uses i % ROWS, so achievement 7 lands at 370 + 145 = 515,
	 * the same height as achievement 1.
	 */
	private static final int ROWS = 6;
	// English lines for the Chinese task texts, which the Latin font cannot draw; ids as in TaskInfo.
	private static final String[] D_TEXT = {"Use the hammer once", "Use the shuffle once",
			"Use a pet skill item once", "Use a revive once", "Pets gain 100 exp in play",
			"Pass 10 levels in a row", "Feed a banana once", "Feed a cabbage once", "Feed a grape once",
			"Feed a ham once", "Feed a cake once", "Cast 5 skills in endless", "Leftover bonus 1500+",
			"Leftover bonus 1800+", "Get 5 praises", "Get 10 praises", "Endless: 10000 points",
			"Endless: 24000 points", "Spend 10 diamonds", "Spend 30 diamonds", "Buy an item in the shop",
			"Spend 100 diamonds", "Evolve a pet once", "Cast a skill with diamonds",
			"Level mode: item for diamonds", "Endless: item for diamonds", "Use 3 revives", "Use 10 revives"};
	private static final String[] A_TEXT = {"Reach level 20", "Reach level 100", "Reach level 500",
			"Reach level 1000", "Endless: 50000 points", "Endless: 300000 points", "Endless: 1000000 points",
			"Own five pets", "Own a max-level pet", "Own five max-level pets", "Spend 1000 diamonds",
			"Spend 5000 diamonds"};

	private GdxFrame gf;
	/**
	 * Empty until toShow() fills it.
	 */
	private TaskInfo[] daily = new TaskInfo[5];
	private TaskInfo[] achieve = new TaskInfo[TaskInfo.A_TaskMaxNum];
	// 0 daily, 1 and 2 the two achievement pages
	private int page;
	private ImageButton b_close, b_left, b_right;

	public TaskInterface(GdxFrame gf) {
		this.gf = gf;
		for (int i = 0; i < achieve.length; i++) {
			achieve[i] = new TaskInfo(TaskInfo.ACHIEVE, i);
			achieve[i].setPosition(360, rowY(i));
		}
		b_close = new ImageButton(GdxFrame.TA_NEWOI, new String[]{"icon_close"});
		b_close.setPostion(640, 165);
		b_left = new ImageButton(GdxFrame.TA_NEWOI, new String[]{"icon_jt"});
		// b_left uses the same arrow region as b_right and is drawn mirrored.
		b_left.setPostion(150, 1180);
		b_right = new ImageButton(GdxFrame.TA_NEWOI, new String[]{"icon_jt"});
		b_right.setPostion(570, 1180);
	}

	private static int rowY(int i) {
		return 370 + i % ROWS * 145;
	}

	/** Rebuilds the daily rows from D_taskInfoId and refreshes every row's flags; opens on DAILY. */
	public void toShow() {
		for (int i = 0; i < daily.length; i++) {
			daily[i] = new TaskInfo(TaskInfo.DAILY, GdxFrame.D_taskInfoId[i]);
			daily[i].setPosition(360, rowY(i));
			daily[i].setInfo();
		}
		for (TaskInfo t : achieve) {
			t.setInfo();
		}
		page = 0;
	}

	/** A new day: five distinct daily task ids, all daily flags cleared. */
	public void resDailyTask() {
		// Redraws until the id differs from every earlier slot; the loop can only end if there are
		// at least as many task ids as slots.
		for (int i = 0; i < GdxFrame.D_taskInfoId.length; i++) {
			int id;
			boolean used;
			do {
				id = Assistant.getRandomInt(0, TaskInfo.D_TaskMaxNum - 1);
				used = false;
				for (int j = 0; j < i; j++) {
					used |= GdxFrame.D_taskInfoId[j] == id;
				}
			} while (used);
			GdxFrame.D_taskInfoId[i] = id;
		}
		// Clears finished and claimed flags for every daily id, not only the five chosen.
		for (int i = 0; i < GdxFrame.D_taskFinished.length; i++) {
			GdxFrame.D_taskFinished[i] = false;
			GdxFrame.D_taskHaveGet[i] = false;
		}
	}

	private int first() {
		// Page 1 covers achievements 0..5 and page 2 covers 6..11.
		return page == 0 ? 0 : (page - 1) * ROWS;
	}

	private int last() {
		return page == 0 ? daily.length : first() + ROWS;
	}

	private TaskInfo row(int i) {
		// i is an index into daily on page 0 and into achieve on pages 1 and 2.
		return page == 0 ? daily[i] : achieve[i];
	}

	public void draw(SpriteBatch batch) {
		GdxFrame.drawTexture(batch, GdxFrame.mask, 0, 0);
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "screen_panel"), 360, 680);
		GdxFrame.drawPngStringCenter(batch, "TASKS", 2f, 0xffffffff, 360, 165, 0);
		b_close.drawImageButton(batch);
		for (int i = 0; i < 2; i++) {
			// The DAILY tab is lit on page 0 and the ACHIEVEMENTS tab on both achievement pages.
			boolean on = (page == 0) == (i == 0);
			GdxFrame.drawTextureRegionCenter2(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI,
					on ? "shop_tab_on" : "shop_tab_off"), 200 + i * 320, 250, 2f, 1f, false);
			GdxFrame.drawPngStringCenter(batch, i == 0 ? "DAILY" : "ACHIEVEMENTS", 1.2f, 0xffffffff, 200 + i * 320, 250, 0);
		}
		for (int i = first(); i < last(); i++) {
			TaskInfo t = row(i);
			t.draw(batch);
			// Daily text is looked up by task id, achievement text by row index.
			String s = page == 0 ? D_TEXT[GdxFrame.D_taskInfoId[i]] : A_TEXT[i];
			GdxFrame.drawPngStringTL(batch, s, 0.9f, 0xffffffff, t.x - 160, t.y - 40, 0);
		}
		if (page > 0) {
			b_left.drawImageButton(batch, true, false);
			b_right.drawImageButton(batch);
			GdxFrame.drawPngStringCenter(batch, page + "/2", 1.3f, 0xffffffff, 360, 1180, 0);
		}
	}

	public void touchDown(int x, int y) {
		b_close.touchDown(x, y);
		if (page > 0) {
			b_left.touchDown(x, y);
			b_right.touchDown(x, y);
		}
		for (int i = first(); i < last(); i++) {
			row(i).touchDown(x, y);
		}
	}

	public void touchUp(int x, int y) {
		if (b_close.touchUp(x, y)) {
			GdxFrame.showTaskInterface = false;
			GdxFrame.u_mode_time.start();
			return;
		}
		for (int i = 0; i < 2; i++) {
			// Tabs are 260 wide centred at x 200 and 520; tapping ACHIEVEMENTS always opens page
			// 1.
			if (Assistant.insideRect(x, y, 200 + i * 320 - 130, 218, 260, 64)) {
				page = i;
				return;
			}
		}
		// The non-short-circuit | calls touchUp on both arrows so both clear their pressed state;
		// either arrow swaps page 1 and 2 through 3 - page.
		if (page > 0 && (b_left.touchUp(x, y) | b_right.touchUp(x, y))) {
			page = 3 - page;
			return;
		}
		for (int i = first(); i < last(); i++) {
			// The loop does not stop at a match, so every visible row gets the touchUp.
			if (row(i).touchUp(x, y)) {
				gf.save();
			}
		}
	}
}
