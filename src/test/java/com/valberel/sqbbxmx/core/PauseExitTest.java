/*
 * Drives a level, the map and the app's pause and exit paths through taps, back presses and
 * pause/resume on the phone, then reads game fields by name through get to check what changed.
 * group finds a block that has a same-coloured right or lower neighbour, so a tap on it has
 * something to pop, and tapBlock turns that board cell into a screen point. Any pause-menu tap
 * comes after openPauseMenu, which waits until the panel's animation is idle. The last test
 * records the board and score, leaves to the map, starts again and compares them.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.audio.Music;

import java.security.Permission;

import org.junit.Test;

/** Issue 11: pause menu, back key and exit, app pause/resume, progress kept across starts. */
public class PauseExitTest extends GameTest {
    /** A block that has a same-coloured neighbour, as {row, col}. */
    private int[] group() {
        // Scans row by row from the top-left, so the first pair in that order wins; checking only
        // right and lower neighbours still finds every pair from its upper or left block, and
        // empty (null) cells are skipped on both sides.
        Block[][] map = get("map");
        for (int i = 0; i < 10; i++)
            for (int k = 0; k < 10; k++)
                if (map[i][k] != null && ((k < 9 && map[i][k + 1] != null && map[i][k + 1].getId() == map[i][k].getId())
                        || (i < 9 && map[i + 1][k] != null && map[i + 1][k].getId() == map[i][k].getId())))
                    return new int[] {i, k};
        // An error here, rather than a null, fails the test at once with a clear message when no
        // pair exists.
        throw new AssertionError("no group on the board");
    }

    private void tapBlock(int[] at) {
        Block b = ((Block[][]) get("map"))[at[0]][at[1]];
        // Adding 36 to the block's corner taps its centre, half of the 72-pixel cell step the
        // board taps in these tests use.
        phone.tap(b.getX() + 36, b.getY() + 36);
    }

    private void openPauseMenu() {
        phone.tap(36, 36);
        assertTrue((Boolean) get("showPopMenu"));
        waitIdle("AniFace_Stop");
    }

    @Test
    public void pauseMenuSwitchesTapModeAndSoundAndLeavesToTheMap() {
        start();
        toMap();
        toLevel();
        openPauseMenu();
        // 610 switches to double-tap control; 850 closes the menu, which is shut 400 ms later.
        phone.tap(360, 610);
        assertTrue((Boolean) get("isDoubleContrl"));
        phone.tap(360, 850);
        phone.run(400);
        assertFalse((Boolean) get("showPopMenu"));
        int[] at = group();
        Block first = ((Block[][]) get("map"))[at[0]][at[1]];
        tapBlock(at);
        assertTrue("first tap only selects", first.isSelected());
        assertNotNull(((Block[][]) get("map"))[at[0]][at[1]]);
        tapBlock(at);
        phone.until(() -> !game.isMoving(), 3000);
        assertTrue("second tap pops", ((Block[][]) get("map"))[at[0]][at[1]] != first);

        openPauseMenu();
        // 490 toggles sound and main music together, twice here to check both ways; 730 leaves the
        // level for the map (state 4).
        phone.tap(360, 490);
        assertFalse((Boolean) get("soundEnabled"));
        assertFalse(((Music[]) get("music"))[0].isPlaying());
        phone.tap(360, 490);
        assertTrue((Boolean) get("soundEnabled"));
        assertTrue(((Music[]) get("music"))[0].isPlaying());
        phone.tap(360, 730);
        assertTrue(phone.until(() -> game.getState() == 4, 10000));
    }

    @Test
    public void backClosesOverlaysAndConfirmedExitEndsTheApp() {
        start();
        toMap();
        skipTeaching();
        waitIdle("AniFace_QianDao");
        phone.back();
        // The sign-in panel ignores back; the 605,280 tap is what closes it.
        assertTrue("sign-in panel keeps the back key", (Boolean) get("showQianDao"));
        phone.tap(605, 280);
        phone.run(400);
        skipTeaching();
        phone.tap(560, 1130);
        assertTrue(GdxFrame.showBag);
        phone.back();
        assertFalse("back closes the bag", GdxFrame.showBag);
        phone.back();
        assertTrue("exit box", (Boolean) get("showConfirmBox"));
        waitIdle("AniFace_ConfirmBox");
        // 490,750 dismisses the exit box and the activity keeps running; 230,750 below is the
        // button that ends the app.
        phone.tap(490, 750);
        phone.run(400);
        assertFalse((Boolean) get("showConfirmBox"));
        assertFalse(phone.activity.isFinishing());
        phone.back();
        waitIdle("AniFace_ConfirmBox");
        // The exit must not stop the JVM running the tests, so a manager that allows every
        // permission but turns System.exit into a SecurityException is installed, and the finally
        // block puts the old one back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            phone.tap(230, 750);
            fail("the app did not end");
        } catch (SecurityException expected) {
            // The exception text carries the status passed to exit, here -1.
            assertEquals("exit -1", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(phone.activity.isFinishing());
    }

    @Test
    public void homeKeyPausesMusicAndEndlessTimerAndResumeBringsThemBack() {
        start();
        toMap();
        toModePanel();
        // The mode panel's 360,840 button starts the timed mode (state 8); the wait also covers
        // the timer starting to run.
        phone.tap(360, 840);
        assertTrue(phone.until(() -> game.getState() == 8 && !GdxFrame.u_mode_time.paused(), 20000));
        phone.pause();
        assertTrue(GdxFrame.u_mode_time.paused());
        assertFalse(((Music[]) get("music"))[0].isPlaying());
        long t = GdxFrame.u_mode_time.getMillis();
        phone.run(300);
        // With the app paused, 300 ms of frames must leave the timer's millisecond count
        // unchanged.
        assertEquals("time stands still", t, GdxFrame.u_mode_time.getMillis());
        phone.resume();
        assertFalse(GdxFrame.u_mode_time.paused());
        assertTrue(((Music[]) get("music"))[0].isPlaying());
    }

    @Test
    public void progressAndALevelInPlayAreKeptAcrossStarts() {
        start();
        toMap();
        toLevel();
        tapBlock(group());
        // Waits until the pop has finished and its floating score has rolled into tmpScore, so the
        // score saved below is final.
        assertTrue(phone.until(() -> !game.isMoving() && (Integer) get("tmpScore") > 0 && (Integer) get("addScore") == 0, 5000));
        GdxFrame.star = 37;
        GdxFrame.petHave[2] = true;
        Item hammer = new Item(7);
        hammer.num = 3;
        GdxFrame.addObjToList(hammer);
        int score = get("tmpScore");
        Block[][] map = get("map");
        int[] ids = new int[100];
        // Flattens the 10x10 board into 100 ids with index row*10+col and -1 for an empty cell,
        // e.g. index 37 is row 3, column 7.
        for (int i = 0; i < 100; i++) ids[i] = map[i / 10][i % 10] == null ? -1 : map[i / 10][i % 10].getId();
        openPauseMenu();
        phone.tap(360, 730);
        assertTrue(phone.until(() -> game.getState() == 4, 10000));

        start();
        toMap();
        skipTeaching();
        assertEquals(37, GdxFrame.star);
        assertTrue(GdxFrame.petHave[2]);
        // The type-7 item added before the restart is counted in itemNum[2].
        assertEquals(3, GdxFrame.itemNum[2]);
        toModePanel();
        // 360,530 in the mode panel reopens the saved level (state 6) with its board and score.
        phone.tap(360, 530);
        assertTrue(phone.until(() -> game.getState() == 6 && !game.isMoving(), 20000));
        assertEquals(score, (int) get("tmpScore"));
        Block[][] again = get("map");
        for (int i = 0; i < 100; i++) {
            Block b = again[i / 10][i % 10];
            assertEquals(ids[i], b == null ? -1 : b.getId());
        }
    }
}
