package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Issue 9: daily tasks and achievements with their rewards. */
public class TasksTest extends GameTest {

    private TaskInfo row(String list, int i) {
        return ReflectionHelpers.<TaskInfo[]>getField(game.taskInterface, list)[i];
    }

    /** Job 18: the shuffle finishes daily task 1 and spending its 10 diamonds task 18; each pays once; so does level 20. */
    @Test
    public void tasksAreClaimedOnce() {
        start();
        GdxFrame.teachEnd0 = true;
        toMap();
        GdxFrame.D_taskInfoId = new int[] {1, 18, 0, 2, 3};
        GdxFrame.star = 50;
        phone.tap(605, 280); // closes today's sign-in
        phone.run(400);
        phone.tap(360, 580); // PLAY
        phone.run(400);
        phone.tap(360, 575); // LEVELS
        assertTrue("level", phone.until(() -> game.getState() == 6, 20000));
        assertTrue("board ready", phone.until(() -> !game.mapLoading, 10000));
        phone.tap(655, 140); // shuffle, paid with 10 diamonds
        assertEquals(40, GdxFrame.star);
        phone.frame();
        assertTrue("hint", this.<Boolean>get("haveTaskCanLq"));

        phone.tap(365, 1255); // task button
        assertTrue(GdxFrame.showTaskInterface);
        assertTrue("shuffle row finished", row("daily", 0).isFinished && !row("daily", 0).haveGet);
        assertTrue("diamond row finished", row("daily", 1).isFinished);
        phone.tap(540, 395);
        assertEquals(50, GdxFrame.star);
        phone.tap(540, 395);
        assertEquals("a second tap gives nothing", 50, GdxFrame.star);
        assertTrue(GdxFrame.D_taskHaveGet[1]);

        set("maxMode1Level", 19); // level 20 reached
        phone.tap(640, 165); // close
        phone.tap(365, 1255);
        phone.tap(520, 250); // ACHIEVEMENTS
        phone.tap(540, 395);
        phone.tap(540, 395);
        assertEquals(70, GdxFrame.star);
        assertTrue(GdxFrame.A_taskHaveGet[0]);
    }
}
