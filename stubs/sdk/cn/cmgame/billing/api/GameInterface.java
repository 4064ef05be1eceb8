// Stand-in for the China Mobile billing SDK: no SMS billing is possible, so every purchase is
// answered as failed (result code 2) on the calling thread.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.util.Log;

public class GameInterface {
    /** Set only by tests: answer purchases as paid (result code 1). */
    public static boolean answerPaid;

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public static void initializeApp(Activity activity) {
        Log.d("GameInterface", "initializeApp (stand-in)");
    }

    public static void doBilling(Activity activity, boolean useSms, boolean isMusic, String payCode,
            String cpParam, IPayCallback callback) {
        if (answerPaid) callback.onResult(1, payCode, "0");
        else callback.onResult(2, payCode, "2");
    }
}
