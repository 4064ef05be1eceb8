/*
 * Runs once per process before any activity. It loads the united-pay SDK and a native library,
 * initializes analytics, and initializes the Utils SDK only when the provider code is
 * PROVIDER_CUCC. getProviderCode classifies the SIM by its subscriber ID prefix and falls back to
 * the SIM serial number.
 */
package com.valberel.sqbbxmx.main;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lemuellabs.payment.helper.UnitedPayLoader;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unicom.dcLoader.Utils;

public class CmgameApplication extends Application {
    public static final int PROVIDER_UNKNOWN = 0;
    /** ☆中国移动 */
    public static final int PROVIDER_CMCC = 1;
    /** ☆中国电信 */
    public static final int PROVIDER_CTCC = 2;
    /** ☆中国联通 */
    public static final int PROVIDER_CUCC = 3;

    @Override
    public void onCreate() {
        super.onCreate();
        UnitedPayLoader.loadSdk(this);
        System.loadLibrary("megjb");
        TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "lianxiangyy");
        // Only PROVIDER_CUCC needs setup at application level; other codes fall through with
        // nothing done.
        switch (getProviderCode(this)) {
            case PROVIDER_CUCC:
                Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
                    public void PayResult(String arg0, int arg1, int arg2, String arg3) {

                    }
                });
                break;
        }

        Log.d("联合支付测试","支付成功");
    }

    /**
     * The IMSI is checked first: "46001…" returns PROVIDER_CUCC and "46011…" returns
     * PROVIDER_CTCC. A null or unmatched IMSI falls through to the ICCID, where a "898600" prefix
     * gives PROVIDER_CMCC; anything else gives PROVIDER_UNKNOWN. Both telephony reads require the
     * phone-state permission.
     */
    public int getProviderCode(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telManager.getSubscriberId();
        String iccid = telManager.getSimSerialNumber();
        if (imsi != null) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
                return PROVIDER_CMCC;
            } else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
                return PROVIDER_CTCC;
            } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
                return PROVIDER_CUCC;
            }
        }
        if (iccid != null && iccid.startsWith("898600")) {
            return PROVIDER_CMCC;
        }
        return PROVIDER_UNKNOWN;
    }
}
