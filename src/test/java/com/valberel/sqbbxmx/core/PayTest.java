/*
 * Checks gift packs and carrier payments, setting each payment class's static answerPaid flag to
 * choose whether its answer is paid. map opens the map for a player whose tutorial is done and
 * closes the daily sign-in; buy waits for a pack, taps its buy button and takes the reward panel
 * that a paid purchase shows. answer drives one result through AndroidLauncher.payListener with
 * isPaying set, recording what the unite listener's callback receives, and checks the toast, that
 * result and the diamond count. pending must run before answer so a fee is set.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.lemuellabs.payment.ResultCallback;
import com.unicom.dcLoader.Utils;
import com.valberel.sqbbxmx.main.AndroidLauncher;
import com.valberel.sqbbxmx.pay.PayListener;

import java.util.Collections;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 10: gift packs (Job 19) and carrier billing (Job 20) through the stand-ins. */
public class PayTest extends GameTest {

    /** To the map as a player whose save has the tutorial done and two games played; closes the daily gift. */
    private void map(String imsi) {
        start(imsi, null);
        GdxFrame.teachEnd0 = true;
        toMap();
        set("xinshouTime", 2);
        set("gameState", 6);
        // Closes the sign-in panel, which opens on the map for this player.
        phone.tap(605, 280);
        assertTrue(phone.until(() -> !(Boolean) get("showQianDao"), 2000));
    }

    private boolean shows(String panel) {
        return get(panel);
    }

    /** Waits for the panel, taps its buy button, and takes the reward the paid purchase shows. */
    private void buy(String panel) {
        assertTrue(panel, phone.until(() -> shows(panel), 2000));
        phone.run(400);
        phone.tap(360, 870);
        // A paid purchase both closes the pack and opens the reward panel; two frames are run
        // before the panel is tapped.
        assertTrue(phone.until(() -> GdxFrame.awardAni.show && !shows(panel), 2000));
        phone.frames(2);
        phone.tap(360, 640);
        assertTrue(phone.until(() -> !GdxFrame.awardAni.show, 1000));
        phone.run(300);
        skipTeaching();
    }

    private static int count(int type, int state) {
        // Returns the count of the first bag entry matching both type and state, 0 if none; state
        // separates entries of one type, e.g. count(4, 1) below.
        for (Item it : GdxFrame.allbaglist) if (it.type == type && it.state == state) return it.num;
        return 0;
    }

    @Test
    public void paidPacksAndRechargeLandInBag() {
        map("460001234567890");
        GameInterface.answerPaid = true;
        // 100,980 opens the new-player pack.
        phone.tap(100, 980);
        buy("showXinShou");
        // Diamonds add up along the test: 30 from this pack, 130 after the value pack, 230 after
        // the food pack, 250 after the recharge tap.
        assertEquals(30, GdxFrame.star);
        assertEquals(2, count(8, 0));
        phone.tap(360, 580);
        phone.run(400);
        phone.tap(360, 840);
        // The value pack's button at 555,140 is tapped in the timed mode (state 8), so the wait
        // covers its loading.
        assertTrue(phone.until(() -> game.getState() == 8 && !(Boolean) get("mapLoading"), 20000));
        phone.tap(555, 140);
        buy("showChaoZhi");
        assertEquals(130, GdxFrame.star);
        assertEquals(2, count(11, 0));
        phone.tap(465, 1250);
        buy("showChongWu");
        assertTrue(GdxFrame.petHave[3]);
        assertEquals(5, count(9, 0));
        phone.tap(490, 880);
        // Full experience for level 0, so the level-up tap at 570,680 needs a stone and the stone
        // pack opens.
        GdxFrame.petExp[3] = PetInfoCard.LEVEL_EXP[0];
        phone.tap(570, 680);
        buy("showJinHuaShi");
        assertEquals(6, count(5, 0));
        phone.tap(660, 95);
        phone.tap(665, 1250);
        buy("showShiWu");
        assertEquals(5, count(4, 1));
        assertEquals(230, GdxFrame.star);
        phone.tap(270, 445);
        // The recharge tap adds 20 diamonds, 230 to 250, and the success toast shows.
        assertTrue(phone.until(() -> GdxFrame.star == 250, 1000));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidOnEachCarrierLeavesPackClosable() {
        // One IMSI per carrier prefix: 46000, 46001 and 46003.
        for (String imsi : new String[] {"460001234567890", "460011234567890", "460031234567890"}) {
            map(imsi);
            // Only the SIM's own carrier answers unpaid, so a wrong channel would pay.
            GameInterface.answerPaid = !imsi.startsWith("46000");
            Utils.answerPaid = !imsi.startsWith("46001");
            EgamePay.answerPaid = !imsi.startsWith("46003");
            phone.tap(100, 980);
            assertTrue(phone.until(() -> shows("showXinShou"), 2000));
            phone.run(400);
            for (int i = 1; i <= 2; i++) {
                // Each tap must add exactly one toast; two taps show a failed payment leaves the
                // pack buyable again with isPaying cleared.
                int n = ShadowToast.shownToastCount() + 1;
                phone.tap(360, 870);
                assertTrue(imsi, phone.until(() -> ShadowToast.shownToastCount() == n, 1000));
                assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
                assertFalse(game.isPaying);
            }
            // Nothing was given, and 600,350 still closes the pack.
            assertEquals(0, GdxFrame.star);
            assertEquals(0, GdxFrame.allbaglist.size());
            phone.tap(600, 350);
            assertTrue(phone.until(() -> !shows("showXinShou"), 2000));
        }
    }

    /** Runs one SDK answer on a pending payment: isPaying cleared, the toast, the callback's result. */
    private void answer(Consumer<PayListener> sdk, String toast, boolean paid) {
        Boolean[] result = new Boolean[1];
        ReflectionHelpers.setField(AndroidLauncher.unitePayListener, "callback", (ResultCallback) s -> result[0] = s);
        game.isPaying = true;
        int star = GdxFrame.star;
        sdk.accept(AndroidLauncher.payListener);
        assertFalse(game.isPaying);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(paid, result[0]);
        // The diamond count is read before each answer, so in chinaMobileResultCodes only the
        // first, paid answer adds 20 and the later ones leave the total.
        assertEquals(paid ? star + 20 : star, GdxFrame.star);
    }

    private void pending() {
        start();
        toMap();
        set("feeId", 1);
    }

    @Test
    public void chinaMobileResultCodes() {
        pending();
        // Result code 1 with "0" pays; "10" gives the SMS-timeout toast; codes 2 and 9 give
        // failure and unknown.
        answer(l -> l.onResult(1, "001", "0"), "操作成功", true);
        answer(l -> l.onResult(1, "001", "10"), "短信超时", false);
        answer(l -> l.onResult(2, "001", "2"), "操作失败", false);
        answer(l -> l.onResult(9, "001", "9"), "操作结果未知", false);
    }

    @Test
    public void chinaUnicomResultCodes() {
        pending();
        answer(l -> l.PayResult("001", 1, 0, ""), "操作成功", true);
        answer(l -> l.PayResult("001", 2, 0, ""), "操作失败", false);
        answer(l -> l.PayResult("001", 3, 0, ""), "操作取消", false);
        answer(l -> l.PayResult("001", 9, 0, ""), "操作结果未知", false);
    }

    @Test
    public void chinaTelecomResultCodes() {
        pending();
        answer(l -> l.paySuccess(Collections.emptyMap()), "操作成功", true);
        answer(l -> l.payFailed(Collections.emptyMap(), -1), "操作失败", false);
        answer(l -> l.payCancel(Collections.emptyMap()), "操作取消", false);
    }
}
