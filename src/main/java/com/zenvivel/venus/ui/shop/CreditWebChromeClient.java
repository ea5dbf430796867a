/*
 * WebChromeClient that passes each page title the web view reports, together with the view, to
 * CreditActivity.updateTitle.
 */
package com.zenvivel.venus.ui.shop;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CreditWebChromeClient extends WebChromeClient {

	final CreditActivity activity;

	CreditWebChromeClient(CreditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.updateTitle(view, title);
	}

}
