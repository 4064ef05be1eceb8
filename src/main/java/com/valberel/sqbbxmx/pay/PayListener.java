/*
 * Receives purchase results from several billing SDKs through their callback interfaces and
 * reduces each one to a single outcome. Every handler clears GdxFrame.me.isPaying, logs, shows a
 * toast on the stored activity, and completes the ResultCallback that UnitePayListener.pay stored
 * last. Success paths call GdxFrame.me.success() before the rest of these steps. Results are only
 * expected after pay has stored a callback, since each handler dereferences it.
 */
package com.valberel.sqbbxmx.pay;

import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.unicom.dcLoader.Utils;
import com.valberel.sqbbxmx.core.GdxFrame;

import java.util.Map;

public class PayListener implements GameInterface.IPayCallback,EgamePayListener,SinglePayCallback,Utils.UnipayPayResultListener {
    /**
     * Shared with the launcher; its callback field is read on every result, so each outcome goes
     * to whichever callback the most recent pay() call stored.
     */
    private UnitePayListener unitedListener;
    public PayListener(UnitePayListener unitedListener){
        this.unitedListener=unitedListener;
    }

    @Override
    public void payCancel(Map<String, String> arg0) {
        // Cancel and failure both complete with false; they differ only in the log tag and toast
        // text.
        GdxFrame.me.isPaying = false;

        Log.d("pay", "cancel");
        Toast.makeText(unitedListener.activity, "操作取消", Toast.LENGTH_SHORT).show();

        unitedListener.callback.complete(false);
    }

    @Override
    public void payFailed(Map<String, String> arg0, int arg1) {
        GdxFrame.me.isPaying = false;

        Log.d("pay", "fail");
        Toast.makeText(unitedListener.activity, "操作失败", Toast.LENGTH_SHORT).show();
        unitedListener.callback.complete(false);
    }

    @Override
    public void paySuccess(Map<String, String> arg0) {
        // success() runs before the flag is cleared and before the callback reports true, so the
        // frame's handling of the purchase precedes the completion.
        GdxFrame.me.success();
        GdxFrame.me.isPaying = false;

        Log.d("pay", "success");
        Toast.makeText(unitedListener.activity, "操作成功", Toast.LENGTH_SHORT).show();
        unitedListener.callback.complete(true);
    }

    @Override
    public void PayResult(String arg0, int resultCode, int arg2, String arg3) {
        // resultCode 1 is success, 2 failure and 3 cancel. Any other value is shown as an unknown result
        // and completed as failure.
        switch(resultCode){
            case 1:
                GdxFrame.me.success();
                GdxFrame.me.isPaying = false;

                Log.d("pay", "success");
                Toast.makeText(unitedListener.activity, "操作成功", Toast.LENGTH_SHORT).show();
                unitedListener.callback.complete(true);
                break;
            case 2:
                GdxFrame.me.isPaying = false;

                Log.d("pay", "fail");
                Toast.makeText(unitedListener.activity, "操作失败", Toast.LENGTH_SHORT).show();
                unitedListener.callback.complete(false);
                break;
            case 3:
                GdxFrame.me.isPaying = false;

                Log.d("pay", "cancle");
                Toast.makeText(unitedListener.activity, "操作取消", Toast.LENGTH_SHORT).show();
                unitedListener.callback.complete(false);
                break;
            default:
                GdxFrame.me.isPaying = false;

                Log.d("pay", "else......");
                Toast.makeText(unitedListener.activity, "操作结果未知", Toast.LENGTH_SHORT).show();
                unitedListener.callback.complete(false);
                break;

        }
    }


    /**
     * Result code 1 counts as success unless obj's text is "10", which completes with false and a
     * timeout toast. Code 2 is a failure, and any other code is an unknown result; both also
     * complete with false. When resultCode is 1, obj must be non-null because toString() is called
     * on it.
     */
    public void onResult(int resultCode, String billingIndex, Object obj) {
        switch(resultCode){
            case 1:
                if ("10".equals(obj.toString())){
                    GdxFrame.me.isPaying = false;
                    Toast.makeText(unitedListener.activity, "短信超时", Toast.LENGTH_SHORT).show();
                    unitedListener.callback.complete(false);
                }else{
                    GdxFrame.me.success();
                    GdxFrame.me.isPaying = false;

                    Log.d("pay", "success");
                    Toast.makeText(unitedListener.activity, "操作成功", Toast.LENGTH_SHORT).show();
                    unitedListener.callback.complete(true);
                }

                break;
            case 2:
                GdxFrame.me.isPaying = false;

                Log.d("pay", "fail");
                Toast.makeText(unitedListener.activity, "操作失败", Toast.LENGTH_SHORT).show();
                unitedListener.callback.complete(false);
                break;
            default:
                GdxFrame.me.isPaying = false;

                Log.d("pay", "else......");
                Toast.makeText(unitedListener.activity, "操作结果未知", Toast.LENGTH_SHORT).show();
                unitedListener.callback.complete(false);
                break;
        }
    }

    @Override
    public void onCallCarrierPay(PayInfo info) {

    }
    /**
     * Neither billingIndex nor the what code is consulted; every call is treated as a plain
     * failure.
     */
    @Override
    public void onFailure(String billingIndex, int what) {
        GdxFrame.me.isPaying = false;

        Log.d("pay", "fail");
        Toast.makeText(unitedListener.activity, "操作失败", Toast.LENGTH_SHORT).show();

        unitedListener.callback.complete(false);
    }

    @Override
    public void onSuccess(String arg0) {
        // Same success sequence as paySuccess and PayResult code 1.
        GdxFrame.me.success();
        GdxFrame.me.isPaying = false;

        Log.d("pay", "success");
        Toast.makeText(unitedListener.activity, "操作成功", Toast.LENGTH_SHORT).show();
        unitedListener.callback.complete(true);
    }
}
