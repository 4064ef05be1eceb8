package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Issue 5: endless mode and the in-play items. */
public class EndlessItemsTest extends BoardTest {

    /** Job 10: the 30 s bar runs, each pop refills the board, level 1 passed in time, level 2's target, time out. */
    @Test
    public void endlessMode() {
        toMapReturning();
        startMode(360, 840, 8); // ENDLESS
        BasicTimer bar = GdxFrame.u_mode_time;
        long t0 = bar.getMillis();
        phone.run(300);
        assertTrue("the bar falls", bar.getMillis() > t0);
        board("00000.....",
              "0000000000");
        tapCell(9, 0); // 15 blocks: 1125
        assertEquals(100, game.getBlockCount()); // refilled
        settle(1125);
        assertEquals(1125, (int) get("maxMode2Score"));
        AwardAni award = GdxFrame.awardAni;
        assertTrue("reward", phone.until(() -> award.show, 8000));
        phone.tap(360, 640);
        assertTrue(phone.until(() -> !award.show, 2000));
        assertEquals(20, GdxFrame.star); // the first endless level gives 20 diamonds
        assertEquals(1, (int) get("level"));
        assertEquals(2500, game.getCondition());
        assertTrue(phone.until(() -> !(boolean) get("mapLoading"), 5000));
        assertTrue("a full bar, running", !bar.paused() && bar.getMillis() < 1000);
        bar.setMillis(31000); // the 30 s are up (set rather than waited for)
        assertTrue("fail panel", phone.until(() -> (boolean) get("showFail"), 2000));
    }

    /** Job 11: hammer and shuffle for 10 diamonds each, then a pack; in endless bomb and clover cost 50, bomb x1.4. */
    @Test
    public void itemsInPlay() {
        toMapReturning();
        GdxFrame.star = 20;
        startMode(360, 575, 6);
        fullBoard();
        smash();
        assertEquals(10, GdxFrame.star);
        String before = rows();
        phone.tap(655, 140); // shuffle
        assertEquals(0, GdxFrame.star);
        assertNotEquals(before, rows());
        phone.tap(555, 140); // hammer, with neither item nor diamonds
        assertTrue("pack", phone.until(() -> (boolean) get("showChaoZhi"), 2000));
        closePack();
        phone.tap(36, 36); // pause
        tapPanel("AniFace_Stop", 360, 730); // MAP
        assertTrue(phone.until(() -> game.getState() == 4, 15000));
        GdxFrame.star = 100;
        startMode(360, 840, 8);
        phone.tap(555, 140); // bomb
        assertEquals(50, GdxFrame.star);
        phone.tap(655, 140); // lucky clover
        assertEquals(0, GdxFrame.star);
        GdxFrame.star = 100;
        phone.tap(555, 140); // both used: hidden
        phone.tap(655, 140);
        assertEquals(100, GdxFrame.star);
        board("0000123412");
        tapCell(9, 0);
        settle(112); // 80 x 1.4
        assertEquals(112, score());
    }

    /** An owned hammer or shuffle is spent before diamonds. */
    @Test
    public void ownedItemsBeforeDiamonds() {
        toMapReturning();
        GdxFrame.star = 20;
        for (int type = 7; type <= 8; type++) {
            Item i = new Item(type);
            i.num = 1;
            GdxFrame.addObjToList(i);
        }
        startMode(360, 575, 6);
        fullBoard();
        smash();
        phone.tap(655, 140); // shuffle
        assertEquals(20, GdxFrame.star);
        assertTrue(GdxFrame.allbaglist.isEmpty());
    }

    /** A run starts at 4n; the bar stops while the pause menu is open, fails past 30 s; a revive refills the bar. */
    @Test
    public void timeLimit() {
        toMapReturning();
        set("maxMode2Level", 9);
        startMode(360, 840, 8);
        assertEquals(8, (int) get("level")); // the best level 9 rounded down to a multiple of 4
        assertEquals(game.getCondition(7, 8), score());
        BasicTimer bar = GdxFrame.u_mode_time;
        phone.tap(36, 36); // pause
        long t = bar.getMillis();
        phone.run(300);
        assertEquals(t, bar.getMillis());
        tapPanel("AniFace_Stop", 360, 850); // CONTINUE
        phone.run(300);
        assertTrue(bar.getMillis() > t);
        bar.setMillis(30000);
        phone.frame();
        assertFalse(get("showFail")); // fails only past whole 30 s
        bar.setMillis(31000);
        assertTrue("fail panel", phone.until(() -> (boolean) get("showFail"), 2000));
        GdxFrame.star = 10;
        tapPanel("AniFace_Fail", 360, 610); // REVIVE: same level, new board, a full bar
        assertEquals(0, GdxFrame.star);
        assertEquals(8, (int) get("level"));
        assertEquals(100, game.getBlockCount());
        assertTrue(phone.until(() -> !(boolean) get("mapLoading"), 5000));
        assertTrue(!bar.paused() && bar.getMillis() < 1000);
    }

    /** Targets rise past level 10 too: a best level of 17 starts level 16 below its target, and it stays there. */
    @Test
    public void targetsRise() {
        toMapReturning();
        set("maxMode2Level", 17);
        startMode(360, 840, 8);
        phone.run(500);
        assertEquals(16, (int) get("level"));
        assertEquals(39500, score()); // level 15's target
        assertEquals(42500, game.getCondition());
    }

    /** A full board with many pairs, so a shuffle leaves groups (the game would end on a board without one). */
    void fullBoard() {
        String[] rows = new String[10];
        for (int r = 0; r < 10; r++) rows[r] = "00112233440011223344".substring(r % 5 * 2, r % 5 * 2 + 10);
        board(rows);
    }

    /** Hammer: the first tap picks a random block, a tap on another block chooses it, a second tap smashes it. */
    void smash() {
        phone.tap(555, 140);
        assertEquals(1, (int) get("itemIndex"));
        int col = (int) get("itemRow") == 9 && (int) get("itemCol") == 5 ? 4 : 5;
        int id = map()[8][col].getId();
        tapCell(9, col);
        assertEquals(100, game.getBlockCount());
        tapCell(9, col);
        assertEquals(99, game.getBlockCount());
        assertEquals(id, map()[9][col].getId()); // the block above fell into the gap
    }
}
