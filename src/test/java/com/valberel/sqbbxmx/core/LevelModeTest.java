package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

/** Issue 4: level mode (mode panel, playing a level, failing it, continuing a saved game). */
public class LevelModeTest extends BoardTest {

    /** Job 6: the mode panel opens from the map (skin 2 without a save, 1 with), closes, asks before a new game. */
    @Test
    public void modePanel() {
        toMapReturning();
        phone.tap(360, 580); // PLAY
        assertTrue("best level/score shown", phone.until(() -> (boolean) get("showPlayMode_info"), 2000));
        assertEquals("2", skin("AniFace_Mode"));
        tapPanel("AniFace_Mode", 610, 285); // CLOSE
        assertTrue(phone.until(() -> !(boolean) get("showPlayMode"), 2000));
        set("isLoaded", true); // a saved level game
        phone.tap(360, 580);
        assertEquals("1", skin("AniFace_Mode"));
        tapPanel("AniFace_Mode", 360, 625); // NEW GAME asks first
        assertEquals("1", skin("AniFace_ConfirmBox"));
        tapPanel("AniFace_ConfirmBox", 230, 750); // OK
        assertTrue(phone.until(() -> game.getState() == 6, 15000));
        assertEquals(0, (int) get("level"));
    }

    /** Job 7: pop groups (n*n*5, a lone block does nothing), reach 1000, leftover bonus, reward, level 2. */
    @Test
    public void playLevel() {
        toMapReturning();
        startMode(360, 575, 6); // LEVELS (no saved game)
        assertEquals(1000, game.getCondition());
        board("....4.....",
              "....3.....",
              "....4.....",
              "....3.....",
              "....422223",
              "....322222",
              "0000122222");
        String before = rows();
        tapCell(9, 4); // lone block
        phone.frames(5);
        assertEquals(before, rows());
        assertEquals(0, score());

        tapCell(9, 0); // group of 4: gone, columns close
        assertEquals(1, map()[9][0].getId()); // the lone block's column moved left
        settle(80);
        assertEquals(80, score());
        assertTrue(phone.until(() -> !game.isMoving(), 2000));
        tapCell(9, 2); // group of 14 (now in columns 1..5): 980, praise 3 ("great")
        assertTrue(hasAnimation(3));
        assertTrue("win stars", phone.until(() -> hasAnimation(0), 8000));
        // 8 blocks left: each is removed and award[8] = 720 added, then the reward shows.
        AwardAni award = GdxFrame.awardAni;
        assertTrue("reward", phone.until(() -> award.show, 15000));
        assertEquals(80 + 980 + 720, score());
        assertEquals(0, game.getBlockCount());
        phone.tap(360, 640);
        assertTrue(phone.until(() -> !award.show, 2000));
        assertEquals(1, (int) get("level"));
        assertEquals(2500, game.getCondition());
        assertEquals(100, game.getBlockCount());
        int food = 0;
        for (Item i : GdxFrame.allbaglist) if (i.type < 5) food += i.num;
        assertEquals(3, food); // level 1 gives level+3 foods
    }

    boolean hasAnimation(int id) {
        for (Animation a : this.<ArrayList<Animation>>get("aniList")) if (a.id == id) return true;
        return false;
    }

    /** Job 8: below the target at the end the fail panel offers a revive (10 diamonds, new board), else a pack; giving up shows the failure screen. */
    @Test
    public void failLevel() {
        toMapReturning();
        GdxFrame.star = 10;
        GdxFrame.petExp[0] = 80;
        startMode(360, 575, 6);
        failBoard();
        assertEquals(400, score()); // 20 + award[9]
        tapPanel("AniFace_Fail", 360, 610); // REVIVE
        assertEquals(0, GdxFrame.star);
        assertEquals(100, game.getBlockCount());
        assertEquals(0, score()); // the score the level began with
        assertEquals(0, (int) get("level"));
        assertTrue(phone.until(() -> !(boolean) get("mapLoading"), 5000));
        failBoard();
        tapPanel("AniFace_Fail", 360, 610); // REVIVE without diamonds or item: the value pack
        assertTrue(phone.until(() -> (boolean) get("showChaoZhi"), 2000));
        closePack(); // back to the fail panel
        tapPanel("AniFace_Fail", 360, 865); // GIVE UP
        assertTrue(phone.until(() -> (boolean) get("showShiBai"), 2000));
        assertEquals(30, GdxFrame.petExp[0]); // fail[0] = 50 taken
        tapPanel("AniFace_ShiBai", 360, 900); // MAP
        assertTrue(phone.until(() -> game.getState() == 4, 15000));
    }

    /** A pair and 9 lone blocks: the pair scores 20, the leftovers award[9] = 380, then the fail panel. */
    void failBoard() {
        board("..2.......",
              "0012341234");
        tapCell(9, 0);
        assertTrue("fail panel", phone.until(() -> (boolean) get("showFail"), 15000));
    }

    /** Job 9: a level left by a new start of the app, or through the pause menu, comes back with CONTINUE. */
    @Test
    public void continueSavedGame() {
        toMapReturning();
        startMode(360, 575, 6);
        set("level", 2);
        set("skillExp", 30);
        board("1234012342",
              "0000123412");
        tapCell(9, 0);
        settle(80);
        assertTrue(phone.until(() -> this.<ArrayList<?>>get("skillList").isEmpty() && !game.isMoving(), 3000));
        String rows = rows();
        int skill = get("skillExp"); // 30, or more if a stone dropped
        start(); // the app ends (killed in the background) and starts again
        toMap();
        continueLevel(rows, skill);
        phone.tap(36, 36); // pause
        tapPanel("AniFace_Stop", 360, 730); // MAP
        assertTrue(phone.until(() -> game.getState() == 4, 15000));
        continueLevel(rows, skill);
    }

    void continueLevel(String rows, int skill) {
        phone.tap(360, 580);
        assertEquals("1", skin("AniFace_Mode"));
        tapPanel("AniFace_Mode", 360, 530); // CONTINUE
        assertTrue(phone.until(() -> game.getState() == 6 && map()[9][0] != null, 15000));
        assertEquals(rows, rows());
        assertEquals(80, score());
        assertEquals(2, (int) get("level"));
        assertEquals(skill, (int) get("skillExp"));
    }

    /** Blocks fall into the gaps under them, empty columns close, and each block knows its new cell. */
    @Test
    public void gravityClosesColumns() {
        toMapReturning();
        startMode(360, 575, 6);
        board("130.......",
              "240.......",
              "0003......",
              "0004......");
        Block moved = map()[8][3];
        tapCell(9, 0); // the 8 zeros
        assertEquals("........../........../........../........../........../........../........../"
                + "........../133......./244......./", rows());
        assertTrue(phone.until(() -> !game.isMoving(), 2000));
        assertEquals(moved, map()[8][2]);
        assertEquals(2 * 72, moved.getX());
        assertEquals(OFF_Y + 8 * 72, moved.getY());
    }

    /** The leftover bonus: an empty board gives 2000, ten or more leftovers give nothing. */
    @Test
    public void leftoverAward() {
        toMapReturning();
        startMode(360, 575, 6);
        board("000000000.");
        tapCell(9, 0);
        assertTrue(phone.until(() -> GdxFrame.awardAni.show, 15000));
        assertEquals(405 + 2000, score());
        phone.tap(360, 640); // take the reward: level 2 (2500)
        assertTrue(phone.until(() -> (int) get("level") == 1 && !(boolean) get("mapLoading"), 8000));
        board("..2341....",
              "0012341234");
        tapCell(9, 0); // a pair, 12 left
        assertTrue("fail panel", phone.until(() -> (boolean) get("showFail"), 15000));
        assertEquals(2405 + 20, score());
    }

    String skin(String panel) {
        return org.robolectric.util.ReflectionHelpers.getField(get(panel), "skin");
    }
}
