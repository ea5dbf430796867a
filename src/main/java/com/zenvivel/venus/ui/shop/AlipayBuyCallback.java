/*
 * Handles the server reply to the shops/alipaybuy request sent from the buy dialog. On success it
 * passes the returned URL to MobileSecurePayer along with the fragment's alipayHandler, where the
 * payment result later arrives. On error it closes the fragment's progress dialog.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.alipay.BaseHelper;
import com.zenvivel.alipay.MobileSecurePayHelper;
import com.zenvivel.alipay.MobileSecurePayer;
import com.zenvivel.venus.model.ShopsAlipaybuy;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AlipayBuyCallback extends ApiAsyncTask<ShopsAlipaybuy> {

	final BuyOptionClickListener owner;

	AlipayBuyCallback(BuyOptionClickListener owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onError(int errCode, String message) {
		super.onError(errCode, message);
		owner.owner.dismissProgress();
	}

	@Override
	protected void onSuccess(ShopsAlipaybuy result) {
		// When detectMobile_sp() returns false, the reply is dropped with no message.
		if (new MobileSecurePayHelper(owner.owner.getActivity()).detectMobile_sp()) {
			try {
				String startPayUrl = result.data.url;

				MobileSecurePayer msp = new MobileSecurePayer();
				boolean bRet = msp.pay(startPayUrl, owner.owner.alipayHandler,
						1, owner.owner.getActivity());
				// Only a true return replaces any old progress dialog with a new one stored in
				// progressDialog, which AlipayResultHandler later closes through
				// dismissProgress().
				if (bRet) {
					owner.owner.dismissProgress();
					owner.owner.progressDialog = BaseHelper.showProgress(
							owner.owner.getActivity(), null, "正在支付", false, true);
				}
			} catch (Exception ex) {
				// The URL is read inside the try, so a reply without data also ends in this toast.
				CommonUtils.showToast(owner.owner.getActivity(),
						"Failure calling remote service");
			}
		}
	}

}
