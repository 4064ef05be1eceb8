// Stand-in for the China Telecom billing SDK: no billing is possible, so every purchase is
// answered as failed on the calling thread.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
    /** Set only by tests: answer purchases as paid. */
    public static boolean answerPaid;

    public static void init(Activity activity) {
        Log.d("EgamePay", "init (stand-in)");
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        if (answerPaid) listener.paySuccess(params);
        else listener.payFailed(params, -1);
    }
}
