/*
 * Handles the server reply to the shops/alipaybuy request that BuyClickListener2 sends. On success
 * it checks for the mobile secure pay component, then passes the returned data.url to
 * MobileSecurePayer along with the activity's handler. If the pay call starts, the waiting dialog
 * is replaced with a "paying" dialog. On error the waiting dialog is dismissed.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.alipay.BaseHelper;
import com.zenvivel.alipay.MobileSecurePayHelper;
import com.zenvivel.alipay.MobileSecurePayer;
import com.zenvivel.venus.model.ShopsAlipaybuy;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AlipayBuyCallback2 extends ApiAsyncTask<ShopsAlipaybuy> {

	final BuyClickListener2 buyListener;

	AlipayBuyCallback2(BuyClickListener2 buyListener, Context cx) {
		super(cx);
		this.buyListener = buyListener;

	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		buyListener.adapter.activity.dismissProgress();
	}

	@Override
	protected void onSuccess(ShopsAlipaybuy result) {
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(buyListener.adapter.activity);
		boolean detectMobile_sp = mspHelper.detectMobile_sp();
		// When detection reports false, the method returns and no payment is started.
		if (!detectMobile_sp) {

			return;
		}
		try {
			String strUrl = result.data.url;
			MobileSecurePayer msp = new MobileSecurePayer();
			// The value 1 is the msg.what code that PayResultHandler acts on.
			boolean bRet = msp.pay(strUrl, buyListener.adapter.activity.handler, 1, buyListener.adapter.activity);
			// The request dialog is swapped for the payment dialog only when pay returns true, and
			// the new dialog is stored in activity.progressDialog.
			if (bRet) {
				buyListener.adapter.activity.dismissProgress();
				// 显示“正在支付”进度条
				buyListener.adapter.activity.progressDialog = BaseHelper.showProgress(buyListener.adapter.activity, null, "正在支付", false, true);
			}
		} catch (Exception ex) {
			// Any exception in this block ends here with a toast, including a null result.data.
			CommonUtils.showToast(buyListener.adapter.activity, "Failure calling remote service");
		}
	}
}
