// Stand-in for the OPPO game center SDK's purchase description (only used as a parameter type).
package com.nearme.game.sdk.common.model.biz;

public class PayInfo {
}
