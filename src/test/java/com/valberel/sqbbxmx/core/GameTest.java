package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertTrue;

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

    @SuppressWarnings("unchecked")
    protected <T> T get(String field) {
        return (T) ReflectionHelpers.getField(game, field);
    }

    protected void set(String field, Object value) {
        ReflectionHelpers.setField(game, field, value);
    }
}
