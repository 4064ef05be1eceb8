// Stand-in for the OPPO game center SDK's app helper: exiting finishes the activity.
package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.content.Context;

public class AppUtil {
    public static void exitGameProcess(Context context) {
        if (context instanceof Activity) ((Activity) context).finish();
    }
}
