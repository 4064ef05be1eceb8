package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.ScreenUtils;
import com.valberel.sqbbxmx.phone.Device;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app on the phone stand-in and drives it as a user does, with a few looks inside the game. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected Device phone;
    protected GdxFrame game;

    /** A new start of the app, up to the main menu. */
    protected void start() {
        start(null, null);
    }

    protected void start(String imsi, String iccid) {
        phone = Device.start(imsi, iccid, false);
        game = phone.game();
        assertTrue("main menu", phone.until(() -> game.getState() == 2, 20000));
    }

    /** From the main menu: tap START and wait for the map. */
    protected void toMap() {
        phone.tap(360, 580);
        assertTrue("map", phone.until(() -> game.getState() == 4, 20000));
        phone.run(400);
    }

    /** Taps through the new-player tutorial while it shows. */
    protected void skipTeaching() {
        while (game.teachInterface.isShow()) {
            phone.tap(360, 640);
            phone.frame();
        }
    }

    /** From the map: past the first visit's tutorial and sign-in panel, then PLAY, up to the open mode panel. */
    protected void toModePanel() {
        skipTeaching();
        if ((Boolean) get("showQianDao")) {
            waitIdle("AniFace_QianDao");
            phone.tap(605, 280);
            phone.run(400);
            skipTeaching();
        }
        phone.tap(360, 580);
        waitIdle("AniFace_Mode");
        skipTeaching();
    }

    /** From the map: the mode panel's level-mode button, up to a board that takes taps. */
    protected void toLevel() {
        toModePanel();
        phone.tap(360, 575);
        assertTrue("level", phone.until(() -> game.getState() == 6, 20000));
        skipTeaching();
        assertTrue("board ready", phone.until(() -> !(Boolean) get("blocked") && !(Boolean) get("mapLoading") && !game.isMoving(), 20000));
    }

    /** Runs frames until the panel in this GdxFrame field has opened and waits for taps. */
    protected void waitIdle(String panel) {
        AniInterface p = get(panel);
        assertTrue(panel, phone.until(() -> "jingzhi".equals(ReflectionHelpers.getField(p, "cur")), 5000));
    }

    /** 'r', 'g' or 'b': the strongest of the colour's three channels. */
    protected static char hue(int rgb) {
        int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
        return r >= g && r >= b ? 'r' : g >= b ? 'g' : 'b';
    }

    /** The colour of the screen at (x, y) of the game's coordinates, as 0xRRGGBB. */
    protected int rgb(int x, int y) {
        byte[] p = ScreenUtils.getFrameBufferPixels(x, Device.HEIGHT - 1 - y, 1, 1, false);
        return (p[0] & 0xff) << 16 | (p[1] & 0xff) << 8 | (p[2] & 0xff);
    }

    @SuppressWarnings("unchecked")
    protected <T> T get(String field) {
        return (T) ReflectionHelpers.getField(game, field);
    }

    protected void set(String field, Object value) {
        ReflectionHelpers.setField(game, field, value);
    }
}
