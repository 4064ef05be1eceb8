// Stand-in for the UnitedPay payment aggregator: detects the SIM's provider and hands each
// purchase to the registered UnitedListener with that provider's billing channel.
package com.lemuellabs.payment;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class UnitedPay {
    private static UnitedPay instance;
    private final Activity activity;
    private UnitedListener listener;

    private UnitedPay(Activity activity) {
        this.activity = activity;
    }

    public static void create(Activity activity, String appKey) {
        instance = new UnitedPay(activity);
    }

    public static UnitedPay getInstance() {
        return instance;
    }

    public void setUnitedListener(UnitedListener listener) {
        this.listener = listener;
    }

    /** 1 China Mobile, 2 China Telecom, 3 China Unicom, 0 none: IMSI prefix first, then ICCID. */
    public static int getProviderCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = tm.getSubscriberId();
        String iccid = tm.getSimSerialNumber();
        if (imsi != null) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) return 1;
            if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) return 2;
            if (imsi.startsWith("46001") || imsi.startsWith("46006")) return 3;
        }
        if (iccid != null && iccid.startsWith("898600")) return 1;
        return 0;
    }

    /** Provider 1 pays on channel 2, 3 on channel 3, 2 on channel 4; no SIM cannot pay. */
    public void pay(final int feeId) {
        int provider = getProviderCode(activity);
        int channel = provider == 1 ? 2 : provider == 3 ? 3 : provider == 2 ? 4 : 0;
        if (channel == 0) {
            Log.d("UnitedPay", "pay " + feeId + ": no SIM provider, not paid");
            return;
        }
        listener.pay(0, feeId, channel, new ResultCallback() {
            public void complete(boolean success) {
                Log.d("UnitedPay", "pay " + feeId + " completed: " + (success ? "paid" : "not paid"));
            }
        });
    }

    /** No service is reachable, so no service tag is enabled. */
    public boolean serviceTagEnabled(String tag) {
        return false;
    }
}
