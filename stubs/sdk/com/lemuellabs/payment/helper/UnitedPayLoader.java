// Stand-in for the UnitedPay SDK loader: there is no SDK to load, so it only logs.
package com.lemuellabs.payment.helper;

import android.content.Context;
import android.util.Log;

public class UnitedPayLoader {
    public static void loadSdk(Context context) {
        Log.d("UnitedPay", "loadSdk (stand-in, nothing to load)");
    }
}
