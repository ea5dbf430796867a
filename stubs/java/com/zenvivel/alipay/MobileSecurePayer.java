package com.zenvivel.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Stands in for the Alipay secure payment plugin's payer. There is no Alipay here, so every
 * payment ends unpaid: the result posted to the caller's handler carries status 6001 (not paid)
 * and the order info it was given, which the app then sends to shops/alipayverify.
 */
public class MobileSecurePayer {

    public boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
        Message msg = callback.obtainMessage(what, "resultStatus={6001};memo={未支付};result={" + orderInfo + "}");
        callback.sendMessage(msg);
        return true;
    }
}
