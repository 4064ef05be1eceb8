package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 8: the bag (Job 16) and the shop (Job 17). */
public class BagShopTest extends GameTest {

    /** To the map as a player whose save has the tutorial done; closes the daily gift. */
    private void map(String imsi) {
        start(imsi, null);
        // Set after start() and before toMap(), so the map opens with no tutorial overlay.
        GdxFrame.teachEnd0 = true;
        toMap();
        phone.tap(605, 280);
        assertTrue(phone.until(() -> !(Boolean) get("showQianDao"), 2000));
    }

    /** Opens the shop from the map and closes the food pack that its first opening offers. */
    private void openShop() {
        phone.tap(560, 190);
        assertTrue(phone.until(() -> GdxFrame.showShop && (Boolean) get("showShiWu"), 2000));
        // The pause lets the food pack finish opening; a tap on a panel that is still opening is
        // ignored.
        phone.run(400);
        phone.tap(600, 350);
        assertTrue(phone.until(() -> !(Boolean) get("showShiWu"), 2000));
    }

    private static String name(Item it) {
        return ReflectionHelpers.callInstanceMethod(it, "name");
    }

    @Test
    public void bagSelectsAndPages() {
        map(null);
        // Seventeen items: 0..14 give types 0..4 with second argument 0..2, then types 5 and 6,
        // enough to need a second bag page.
        for (int i = 0; i < 17; i++) GdxFrame.addObjToList(new Item(i < 15 ? i % 5 : i - 10, i < 15 ? i / 5 : 0));
        phone.tap(560, 1130);
        assertTrue(GdxFrame.showBag);
        assertSame(GdxFrame.allbaglist.get(0), game.selectedObj);
        phone.tap(297, 385);
        assertSame(GdxFrame.allbaglist.get(1), game.selectedObj);
        assertFalse(GdxFrame.allbaglist.get(0).isSelect);
        phone.tap(640, 573);
        // -720 is one screen width, so the bag has slid to its second page.
        assertTrue(phone.until(() -> GdxFrame.bag_shop_aniX == -720, 2000));
        phone.tap(172, 385);
        assertEquals("Revive potion", name(game.selectedObj));
        phone.tap(80, 573);
        assertTrue(phone.until(() -> GdxFrame.bag_shop_aniX == 0, 2000));
        // The shop opened from the bag also starts with the food pack, closed by the next tap, and
        // closing the shop leaves the bag open.
        phone.tap(535, 950);
        assertTrue(phone.until(() -> GdxFrame.showShop, 1000));
        phone.run(400);
        phone.tap(600, 350);
        phone.run(400);
        phone.tap(640, 165);
        assertTrue(phone.until(() -> !GdxFrame.showShop, 2000));
        assertTrue(GdxFrame.showBag);
        phone.tap(670, 220);
        assertFalse(GdxFrame.showBag);
    }

    @Test
    public void shopSellsForDiamondsAndStartsRecharge() {
        // A non-null IMSI gives the phone a SIM, which the recharge tab needs.
        map("460001234567890");
        GdxFrame.star = 100;
        openShop();
        phone.tap(230, 250);
        phone.tap(270, 615);
        phone.frame();
        // Each purchase costs diamonds and completes a task flag (checked below).
        assertEquals(100 - GdxFrame.SMASH_CONSUME, GdxFrame.star);
        phone.tap(360, 250);
        phone.tap(270, 445);
        phone.frame();
        assertEquals(85, GdxFrame.star);
        assertTrue(GdxFrame.D_taskFinished[20]);
        phone.tap(100, 250);
        phone.tap(270, 445);
        // Without a real payment, recharge ends in a failure toast and leaves the diamonds
        // unchanged.
        assertTrue(phone.until(() -> ShadowToast.shownToastCount() == 1, 1000));
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        assertEquals(85, GdxFrame.star);
        phone.tap(640, 165);
        assertTrue(phone.until(() -> !GdxFrame.showShop, 2000));
        phone.tap(560, 1130);
        assertEquals(2, GdxFrame.allbaglist.size());
        assertEquals("Hammer", name(GdxFrame.allbaglist.get(0)));
        assertEquals("Plain Ham", name(GdxFrame.allbaglist.get(1)));
    }

    @Test
    public void noSimAndTooFewDiamondsBuyNothing() {
        // Without a SIM, and with 0 diamonds, purchases and recharges must change nothing.
        map(null);
        openShop();
        phone.tap(230, 250);
        phone.tap(270, 615);
        // Shop state 0 means no purchase started.
        assertEquals(0, game.shopInterface.getState());
        phone.tap(270, 445);
        phone.run(300);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(0, GdxFrame.star);
        assertEquals(0, GdxFrame.allbaglist.size());
    }
}
