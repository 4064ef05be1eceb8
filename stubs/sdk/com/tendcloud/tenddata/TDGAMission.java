// Stand-in for the TalkingData game analytics mission tracking: each call is logged.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {
    public static void onBegin(String mission) {
        Log.d("TalkingData", "mission begin " + mission);
    }

    public static void onCompleted(String mission) {
        Log.d("TalkingData", "mission completed " + mission);
    }

    public static void onFailed(String mission, String cause) {
        Log.d("TalkingData", "mission failed " + mission + " " + cause);
    }
}
