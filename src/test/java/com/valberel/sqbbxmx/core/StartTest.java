/*
 * Checks the start from logo to main menu, the menu's sound button and the way to the map, reading
 * music state, screen pixel colours and the first byte of the save file R_. playing(track) tells
 * whether a music track plays; track 1 is the one checked on menu and map. The sound test runs two
 * starts: the choice is written only at the map's next save point, and a choice made on the menu
 * holds past START over the saved flag.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.valberel.sqbbxmx.phone.Device;

import java.io.IOException;

import org.junit.Test;

/** Issue 2: the start to the main menu, its sound button, and the way to the map. */
public class StartTest extends GameTest {
    private boolean playing(int track) {
        return ((Music[]) get("music"))[track].isPlaying();
    }

    @Test
    public void startShowsLogoThenMainMenuWithMusic() {
        long t0 = System.currentTimeMillis();
        // Starts the device directly rather than through start(), so the logo state 0 is seen
        // before the menu (state 2).
        phone = Device.start(null, null, false);
        game = phone.game();
        assertEquals(0, game.getState());
        assertTrue(phone.until(() -> game.getState() == 2, 20000));
        // Timed from before the start, so the menu came no sooner than 2 s in.
        assertTrue("logo for at least 2 s", System.currentTimeMillis() - t0 >= 2000);
        phone.frame();
        assertTrue(playing(1));
        assertEquals("green START button", 'g', hue(rgb(300, 560)));
    }

    @Test
    public void soundButtonSwitchesMusicAndIsKeptAtTheNextStart() throws IOException {
        start();
        phone.frame();
        // The button's pixel is kept to check that its picture changes with the tap.
        int soundOn = rgb(660, 1100);
        phone.tap(660, 1100);
        assertFalse((Boolean) get("soundEnabled"));
        assertFalse(playing(1));
        assertNotEquals("the other button state", soundOn, rgb(660, 1100));
        // The game saves at its next save point: here the first tutorial step on the map.
        toMap();
        skipTeaching();
        assertEquals("first field of R_: sound off", 0, phone.activity.openFileInput("R_").read());
        start();
        assertFalse((Boolean) get("soundEnabled"));
        assertFalse(playing(1));
        phone.tap(660, 1100);
        assertTrue((Boolean) get("soundEnabled"));
        assertTrue(playing(1));
        // A returning player: the menu's choice holds past START, over the save's old flag.
        toMap();
        assertTrue((Boolean) get("soundEnabled"));
        assertTrue(playing(1));
        skipTeaching();
        assertEquals("written at the next save point: sound on", 1, phone.activity.openFileInput("R_").read());
    }

    @Test
    public void startButtonLeadsToTheMap() {
        start();
        phone.tap(360, 580);
        // START moves to state 3 at once; the map (state 4) follows after loading.
        assertEquals(3, game.getState());
        assertTrue(phone.until(() -> game.getState() == 4, 20000));
        skipTeaching();
        waitIdle("AniFace_QianDao");
        phone.tap(605, 280);
        phone.run(500);
        skipTeaching();
        assertTrue(playing(1));
        assertEquals("orange PLAY box of the map", 'r', hue(rgb(250, 520)));
    }
}
