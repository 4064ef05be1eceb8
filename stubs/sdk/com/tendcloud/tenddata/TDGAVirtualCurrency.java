// Stand-in for the TalkingData game analytics virtual-currency tracking: each call is logged.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String iapId, double cash, String currency,
            double virtualAmount, String payType) {
        // Only logs here, whereas the TalkingData SDK records the charge request for its
        // analytics.
        Log.d("TalkingData", "charge request " + orderId + " " + iapId + " " + cash + " " + currency
                + " " + virtualAmount + " " + payType);
    }

    public static void onChargeSuccess(String orderId) {
        Log.d("TalkingData", "charge success " + orderId);
    }

    public static void onReward(double amount, String reason) {
        Log.d("TalkingData", "reward " + amount + " " + reason);
    }
}
