// Stand-in for the China Unicom billing SDK: no billing is possible, so every purchase is
// answered as failed (code 2) on the calling thread.
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Utils {
    /** Set only by tests: answer purchases as paid (code 1). */
    public static boolean answerPaid;
    private static final Utils instance = new Utils();

    public interface UnipayPayResultListener {
        void PayResult(String payCode, int code, int flag, String msg);
    }

    public static Utils getInstances() {
        return instance;
    }

    public void initSDK(Context context, UnipayPayResultListener listener) {
        Log.d("Unipay", "initSDK (stand-in)");
    }

    public void initPayContext(Activity activity, UnipayPayResultListener listener) {
        Log.d("Unipay", "initPayContext (stand-in)");
    }

    public void pay(Activity activity, String payCode, UnipayPayResultListener listener) {
        if (answerPaid) listener.PayResult(payCode, 1, 0, "ok");
        else listener.PayResult(payCode, 2, 0, "fail");
    }
}
