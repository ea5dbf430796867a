/*
 * Receives the payment result string posted to ShopFragment.alipayHandler. For what code 1 it
 * sends the whole string to shops/alipayverify, and AlipayVerifyCallback then updates the gold.
 * The string is split on semicolons, and only its first field is compared with the 4000 status.
 */
package com.zenvivel.venus.ui.shop;

import android.os.Handler;
import android.os.Message;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ShopsAlipayverify;
import com.zenvivel.venus.model.ShopsAlipayverify;
import com.zenvivel.venus.utli.ApiAsyncTask;

class AlipayResultHandler extends Handler {
	final ShopFragment owner;

	AlipayResultHandler(ShopFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			String result = (String) msg.obj;
			String[] result_temp = result.split(";");
			// A first field equal to resultStatus={4000} only closes the progress dialog: no
			// verify request is sent and super.handleMessage is skipped.
			if (result_temp[0].equals("resultStatus={4000}")) {
				owner.dismissProgress();
			} else {
				switch (msg.what) {
				case 1: {
					owner.dismissProgress();
					ApiAsyncTask<ShopsAlipayverify> task = new AlipayVerifyCallback(
							this, owner.getActivity());
					ShopsAlipayverify.Input input = new ShopsAlipayverify.Input();
					// The unsplit result string is sent, not the parsed fields.
					input.setVerifydata(result);
					task.sendWithActivity("shops/alipayverify", input,
							owner.hostActivity, owner.getResources().getString(
									R.string.wait_buy_ing));
					break;
				}
				default:
					break;
				}
				super.handleMessage(msg);
			}
		} catch (Exception e) {
			// A null or non-String msg.obj fails above and ends here, where it is only printed.
			e.printStackTrace();
		}
	}
}
