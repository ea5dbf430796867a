/*
 * Handler for payment result messages whose obj is the result string, split on ";". If the first
 * field is resultStatus={4000}, only the progress dialog is dismissed. Otherwise, for msg.what 1,
 * it dismisses the progress and posts the whole string to shops/alipayverify, whose reply
 * AlipayVerifyCallback2 handles.
 */
package com.zenvivel.venus.ui.shop;

import android.os.Handler;
import android.os.Message;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ShopsAlipayverify;
import com.zenvivel.venus.utli.ApiAsyncTask;

class PayResultHandler extends Handler {

	final ShopsGetListActivity activity;

	PayResultHandler(ShopsGetListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {

			String strRet = (String) msg.obj;
			@SuppressWarnings("unused")
			String[] split = strRet.split(";");
			if (split[0].equals("resultStatus={4000}")) {
				activity.dismissProgress();
			} else {
				switch (msg.what) {
				case 1: {
					activity.dismissProgress();
					ApiAsyncTask<ShopsAlipayverify> t = new AlipayVerifyCallback2(this, activity);
					ShopsAlipayverify.Input i = new ShopsAlipayverify.Input();
					i.setVerifydata(strRet);
					t.sendWithActivity("shops/alipayverify", i, activity, activity.getResources().getString(R.string.wait_buy_ing));
					break;
				}
				default:
					break;
				}
				// The base handler is called only on the path that is not 4000.
				super.handleMessage(msg);
			}
		} catch (Exception e) {
			// Any failure here, such as a null or non-String obj, is printed and the message is
			// dropped.
			e.printStackTrace();
		}
	}
}
