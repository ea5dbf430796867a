/*
 * Routes every link the WebView is about to load to ShopWebFragment.handleUrl and returns its
 * decision.
 */
package com.zenvivel.venus.ui.shop;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShopWebViewClient extends WebViewClient {

	final ShopWebFragment fragment;

	ShopWebViewClient(ShopWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return fragment.handleUrl(view, url);
	}
}
