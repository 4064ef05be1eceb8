package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Issue 3: the first-time tutorial, the daily sign-in and the new-day reset on the map. */
public class MapSignInTest extends GameTest {
    private static final long DAY = 24L * 3600 * 1000;

    private boolean signIn() {
        return this.<Boolean>get("showQianDao");
    }

    private String signInSkin() {
        return ReflectionHelpers.getField(game.AniFace_QianDao, "skin");
    }

    /** Taps the sign-in's claim button, then taps the reward panel to take the rewards. */
    private void claim() {
        phone.run(400);
        phone.tap(360, 900);
        assertTrue("reward panel", GdxFrame.awardAni.show);
        phone.tap(360, 640);
        assertTrue("rewards taken", phone.until(() -> !GdxFrame.awardAni.show, 2000));
    }

    private int bagCount(int type) {
        for (Item it : GdxFrame.allbaglist) if (it.type == type) return it.num;
        return 0;
    }

    /** Job 4: a new player gets step 0, step 1 after the sign-in claim, and a new start does not repeat them. */
    @Test
    public void tutorialStepsShowOnceForNewPlayer() {
        start();
        toMap();
        TeachInterface teach = game.teachInterface;
        assertTrue("step 0 over the sign-in", teach.isShow() && teach.st == 0 && signIn());
        phone.tap(360, 640);
        assertFalse(teach.isShow());
        claim();
        assertEquals(20, GdxFrame.star);
        assertTrue("step 1 follows the claim", teach.isShow() && teach.st == 1);
        phone.tap(360, 640);
        assertFalse(teach.isShow());

        start();
        toMap();
        assertEquals("R_ holds the diamonds", 20, GdxFrame.star);
        assertFalse("finished steps are not repeated", teach.isShow() || signIn());
        teach = game.teachInterface;
        phone.tap(360, 580); // PLAY opens the mode panel: step 6
        TeachInterface t = teach;
        assertTrue(phone.until(() -> t.isShow() && t.st == 6, 2000));
    }

    /** Job 5: day 1 gives 20 diamonds; on the next calendar day a new start opens day 2, which gives items 6-9. */
    @Test
    public void signInOnTwoDays() {
        start();
        GdxFrame.teachEnd0 = true;
        toMap();
        assertTrue(signIn() + " " + signInSkin(), signIn() && "0".equals(signInSkin()));
        claim();
        assertEquals(20, GdxFrame.star);
        assertTrue("panel closes", phone.until(() -> !signIn(), 2000));
        GdxFrame.D_taskFinished[GdxFrame.D_taskInfoId[0]] = true;
        game.save();

        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + DAY);
        start();
        toMap();
        assertEquals(2, GdxFrame.day);
        assertTrue("day 2 opens", signIn() && "1".equals(signInSkin()));
        assertFalse("daily tasks refreshed", GdxFrame.D_taskFinished[GdxFrame.D_taskInfoId[0]]);
        claim();
        for (int t = 6; t <= 9; t++) assertEquals("item " + t, 1, bagCount(t));
        assertEquals(20, GdxFrame.star);
    }

    /**
     * The day advance of setState(4) across calendar days: a claimed day moves on (a second claim in one run gives
     * only its own row), an unclaimed day stays, a same-day return keeps the panel shut, day 7 is the last.
     */
    @Test
    public void dayAdvancesOnlyAfterClaim() {
        start();
        GdxFrame.teachEnd0 = true;
        toMap();
        claim();
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + DAY);
        game.setState(4);
        assertTrue(GdxFrame.day == 2 && signIn());
        claim();
        assertEquals("day 1's diamonds not given again", 20, GdxFrame.star);
        assertEquals(1, bagCount(6));

        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 2 * DAY);
        game.setState(4);
        assertTrue(GdxFrame.day == 3 && signIn());
        phone.run(400);
        phone.tap(605, 280); // close without claiming
        assertTrue(phone.until(() -> !signIn(), 2000));
        game.setState(4);
        assertFalse("same day: stays shut", signIn());
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 3 * DAY);
        game.setState(4);
        assertTrue("unclaimed day 3 stays", GdxFrame.day == 3 && signIn());

        GdxFrame.day = 7;
        game.qianDaoPermit[6] = false;
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 4 * DAY);
        game.setState(4);
        assertEquals(7, GdxFrame.day);
    }

    /** resDailyTask picks five distinct daily ids among the 28 and clears every daily flag. */
    @Test
    public void dailyTasksAreFiveDistinct() {
        start();
        toMap();
        for (int n = 0; n < 200; n++) {
            GdxFrame.D_taskFinished[n % 28] = GdxFrame.D_taskHaveGet[n % 28] = true;
            game.taskInterface.resDailyTask();
            Set<Integer> ids = new HashSet<>();
            for (int id : GdxFrame.D_taskInfoId) {
                assertTrue(id >= 0 && id < 28);
                ids.add(id);
            }
            assertEquals(5, ids.size());
            for (int i = 0; i < 28; i++) assertFalse(GdxFrame.D_taskFinished[i] || GdxFrame.D_taskHaveGet[i]);
        }
    }
}
