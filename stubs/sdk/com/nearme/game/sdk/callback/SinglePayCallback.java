// Stand-in for the OPPO game center SDK's purchase result callback.
package com.nearme.game.sdk.callback;

import com.nearme.game.sdk.common.model.biz.PayInfo;

public interface SinglePayCallback {
    void onSuccess(String result);

    void onFailure(String result, int code);

    void onCallCarrierPay(PayInfo info);
}
