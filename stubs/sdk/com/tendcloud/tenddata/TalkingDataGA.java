// Stand-in for the TalkingData game analytics SDK: nothing is sent, each call is logged.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
    public static void init(Context context, String appId, String channel) {
        Log.d("TalkingData", "init " + appId + " " + channel);
    }

    /** The device's ANDROID_ID, or "local-device" when it has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "local-device";
    }

    public static void onEvent(String name, Map<String, Object> values) {
        Log.d("TalkingData", "event " + name + " " + values);
    }

    public static void onPause(Activity activity) {
        Log.d("TalkingData", "pause");
    }

    public static void onResume(Activity activity) {
        Log.d("TalkingData", "resume");
    }
}
