/*
 * Starts the game and sets up in-app payment. A GdxFrame is handed to the libGDX Android backend
 * as both listener and input processor. The shared payment objects are then built in static
 * fields, and the billing SDK that matches the provider code is initialized. UnitePayListener
 * later posts purchases through mHandler and routes results to payListener, so all three statics
 * must be set here before any purchase starts.
 */
package com.valberel.sqbbxmx.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lemuellabs.payment.UnitedPay;
import com.lylib.OBilling;
import com.unicom.dcLoader.Utils;
import com.valberel.sqbbxmx.core.GdxFrame;
import com.valberel.sqbbxmx.pay.PayListener;
import com.valberel.sqbbxmx.pay.UnitePayListener;

public class AndroidLauncher extends AndroidApplication {
    public static UnitePayListener unitePayListener;
    /**
     * Bound to the main looper, so every purchase posted by payOffLine runs on the main thread
     * whatever thread requested it.
     */
    public static Handler mHandler;
    public static PayListener payListener;

    private static String APPID = "YOUR_APP_ID";
    private static String APPKEY = "YOUR_APP_KEY";
    private GdxFrame frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        frame = new GdxFrame(this);
        // initialize creates the backend's input, so getInput() is only usable after this call.
        initialize(frame, config);
        getInput().setInputProcessor(frame);

        mHandler=new Handler(Looper.getMainLooper());
        // Built before payListener because PayListener reads this object's activity and callback
        // on every result.
        unitePayListener=new UnitePayListener(this);
        UnitedPay.create(this, "sqbbxmx/kxtgbb_200_JWA_lianxiangyy_160524");
        UnitedPay.getInstance().setUnitedListener(unitePayListener);
        payListener=new PayListener(unitePayListener);

        // Each provider code starts its own SDK set; any code other than 1, 2 or 3 initializes
        // none of them.
        switch (UnitedPay.getProviderCode(this)) {
            case 1:
                GameInterface.initializeApp(this);
                OBilling.init(this);
                break;
            case 2:
                EgamePay.init(this);
                OBilling.init(this);
                break;
            case 3:
                Utils.getInstances().initPayContext(this,new Utils.UnipayPayResultListener(){
                    @Override
                    public void PayResult(String arg0, int error, int obj, String arg3) {
                    }
                });
        }
    }
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Returning true marks the back key as handled on press (and on release below); every
        // other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }
}
