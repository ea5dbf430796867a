package com.fennelin.pay.ali;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fennelin.pay.activity.FennelinPayActivity;
import com.zenvivel.alipay.MobileSecurePayer;

/**
 * The payment page's Alipay channel: pays the signed order through the Alipay plugin
 * (MobileSecurePayer, whose stand-in answers unpaid) and hands its result status back to the
 * page's activity as the pay result.
 */
public class AliChannel {
	final FennelinPayActivity activity;
	final String orderInfo;
	final String sign;

	public AliChannel(FennelinPayActivity activity, String orderInfo, String sign) {
		this.activity = activity;
		this.orderInfo = orderInfo;
		this.sign = sign;
	}

	public void startPay() {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String result = String.valueOf(msg.obj);
				// resultStatus={9000} is a paid order; anything else leaves it unpaid
				if (result.startsWith("resultStatus={9000}")) {
					activity.notifyPayResult(999, result);
				} else {
					activity.notifyPayResult(1, result);
				}
			}
		};
		new MobileSecurePayer().pay(orderInfo + "&sign=\"" + sign + "\"", handler, 1, activity);
	}
}
