// Stand-in for the TalkingData game analytics item tracking: each call is logged.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
    public static void onPurchase(String item, int number, double price) {
        Log.d("TalkingData", "item purchase " + item + " x" + number + " at " + price);
    }

    public static void onUse(String item, int number) {
        Log.d("TalkingData", "item use " + item + " x" + number);
    }
}
