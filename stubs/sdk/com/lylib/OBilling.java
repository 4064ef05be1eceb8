// Stand-in for the OBilling helper called around carrier billing: nothing to set up, so it only logs.
package com.lylib;

import android.app.Activity;
import android.util.Log;

public class OBilling {
    public static void init(Activity activity) {
        Log.d("OBilling", "init (stand-in)");
    }

    public static void startBilling(Activity activity) {
        Log.d("OBilling", "startBilling (stand-in)");
    }
}
