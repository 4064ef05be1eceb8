package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertTrue;

import android.text.format.Time;

import org.robolectric.util.ReflectionHelpers;

/** Helpers for the board tests: a returning player on the map, boards laid out by hand, taps on cells. */
abstract class BoardTest extends GameTest {
    static final int OFF_Y = 467; // GdxFrame.offsetY, the board's top

    /**
     * A new start up to the map as a player who has finished the tutorial (teachEnd0, as R_ records it) and
     * already signed in today (lastDay), so no overlay covers the map.
     */
    void toMapReturning() {
        start();
        GdxFrame.teachEnd0 = true;
        Time t = new Time();
        t.setToNow();
        set("lastDay", t.year * 10000 + (t.month + 1) * 100 + t.monthDay);
        toMap();
    }

    /** Taps a box of a panel once the panel stands still (panels ignore taps while they open). */
    void tapPanel(String panel, int x, int y) {
        assertTrue(panel, phone.until(() -> "jingzhi".equals(ReflectionHelpers.getField(get(panel), "cur")), 3000));
        phone.tap(x, y);
    }

    /** Closes the value pack; the first time a one-off hint follows (TeachInterface.toShow(4)), tapped away. */
    void closePack() {
        tapPanel("AniFace_ChaoZhi", 600, 350); // CLOSE
        TeachInterface teach = get("teachInterface");
        assertTrue("hint", phone.until(teach::isShow, 2000));
        phone.tap(360, 1000);
        assertTrue(phone.until(() -> !teach.isShow(), 2000));
    }

    /** Map -> mode panel -> a mode button; waits until the level's intro is over and the board takes taps. */
    void startMode(int x, int y, int state) {
        phone.tap(360, 580);
        tapPanel("AniFace_Mode", x, y);
        assertTrue("game", phone.until(() -> game.getState() == state && !(boolean) get("mapLoading"), 15000));
    }

    Block[][] map() {
        return get("map");
    }

    /** Lays out the board: rows top to bottom, one char per column, '0'..'4' a block, '.' empty. */
    void board(String... rows) {
        Block[][] m = map();
        for (int r = 0; r < 10; r++) {
            for (int c = 0; c < 10; c++) {
                char ch = r < 10 - rows.length ? '.' : rows[r - (10 - rows.length)].charAt(c);
                m[r][c] = ch == '.' ? null : new Block(ch - '0', c, r, OFF_Y);
            }
        }
    }

    /** The board as board() takes it. */
    String rows() {
        StringBuilder s = new StringBuilder();
        for (Block[] row : map()) {
            for (Block b : row) s.append(b == null ? '.' : (char) ('0' + b.getId()));
            s.append('/');
        }
        return s.toString();
    }

    void tapCell(int row, int col) {
        phone.tap(col * 72 + 36, OFF_Y + row * 72 + 36);
    }

    int score() {
        return get("tmpScore");
    }

    /** Waits until the shown score has rolled up to expectedScore with no points pending. */
    void settle(int expectedScore) {
        phone.until(() -> score() == expectedScore && (int) get("addScore") == 0, 8000);
    }
}
