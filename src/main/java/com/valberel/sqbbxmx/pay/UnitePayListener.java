/*
 * Bridges the united-pay layer to the per-carrier SDKs. pay() stores the caller's ResultCallback
 * and posts the purchase to the main thread, where payOffLine picks the SDK by channel and the pay
 * code by item id. Results return through AndroidLauncher.payListener, which reads this object's
 * activity and callback fields.
 */
package com.valberel.sqbbxmx.pay;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.lemuellabs.payment.ResultCallback;
import com.lemuellabs.payment.UnitedListener;
import com.lemuellabs.payment.UnitedPay;
import com.lylib.OBilling;
import com.unicom.dcLoader.Utils;
import com.valberel.sqbbxmx.main.AndroidLauncher;

import java.util.HashMap;

public class UnitePayListener implements UnitedListener {
    /**
     * Package-private so PayListener can show toasts on this activity and complete this callback.
     */
    Activity activity;
    ResultCallback callback;

    public UnitePayListener(Activity activity){
        this.activity=activity;
    }


    /**
     * Pay-code tables are indexed by id - 1, so ids run from 1 to 10: id 3 maps to "TOOL3" here
     * and to "003" in the CMCC table.
     */
    private final String payCode_CTCC[] = { "TOOL1", "TOOL2", "TOOL3", "TOOL4", "TOOL5",
            "TOOL6", "TOOL7", "TOOL8", "TOOL9", "TOOL10" };
    private final String payCode_CMCC[] = { "001", "002", "003", "004", "005", "006", "007", "008", "009", "010" };
    /**
     * The same array object, so CUCC and CMCC purchases of one id send the same code.
     */
    private final String payCode_CUCC[] = payCode_CMCC;
    private final String payCode_MMCC[] = { "30000932421301",
            "30000932421302", "30000932421303", "30000932421304",
            "30000932421305", "30000932421306", "30000932421307",
            "30000932421308", "30000932421309", "30000932421310" };
    private final int[] money = { 200, 600, 1000, 2000, 3000, 400, 1500,
            1900, 2000, 1500 };
    private final String[] oppo_name = { "20钻石", "62钻石", "108钻石", "220钻石",
            "350钻石", "新手礼包", "超值礼包", "食物礼包", "宠物礼包", "进化石礼包" };



    @Override
    public void pay(int code, int id, int channel, ResultCallback callback) {
        System.out.println("channel======"+channel);
        System.out.println("id======"+id);
        System.out.println("ProviderCode======"+UnitedPay.getProviderCode(activity));
        // Overwrites any earlier callback, so if two purchases overlap, only the latest one
        // receives a result.
        this.callback=callback;

        payOffLine(channel,id);

    }




    @Override
    public void fastPayoutCompleted(int channel) {
    }

    @Override
    public void cancel(int channel) {
    }

    public void payOffLine(final int channel,final int id){
        // Runs later on the main looper, so an out-of-range id fails there rather than in pay(). A
        // channel other than 2, 3 or 4 starts no payment, and the stored callback is then never
        // completed.
        AndroidLauncher.mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (channel) {
                    case 2:
                        boolean isMusic = false;

                        String payCode = payCode_CMCC[id - 1];
                        // Ids 1 to 5 pass isMusic true and ids 6 to 10 pass false; for example, id
                        // 7 sends code "007" with false.
                        if(id<6){
                            isMusic=true;

                        }else{
                            isMusic=false;
                        }

                        PayListener payListener = AndroidLauncher.payListener;
                        OBilling.startBilling(activity);
                        GameInterface.doBilling(activity,true,isMusic, payCode , null, payListener);

                        break;
                    case 3:
                        Utils.getInstances().pay(activity, payCode_CUCC[id - 1], AndroidLauncher.payListener);
                        break;
                    case 4:
                        HashMap<String, String> cpParames = new HashMap<String, String>();
                        cpParames.put("toolsAlias", payCode_CTCC[id - 1]);

                        PayListener payListener1 = AndroidLauncher.payListener;
                        OBilling.startBilling(activity);
                        EgamePay.pay(activity, cpParames, payListener1);

                        break;
                }
            }
        });
    }
}
