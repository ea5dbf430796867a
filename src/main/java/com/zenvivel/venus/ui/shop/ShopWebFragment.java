/*
 * Hosts a full-screen WebView for a shop page whose address comes from the fragment arguments, and
 * routes every navigation through ShopWebViewClient into handleUrl. handleUrl reads marker words
 * in the requested address. Depending on the marker, it opens a new CreditActivity page, hands a
 * result address back and closes, closes the activity, or opens an apk link outside the WebView;
 * other addresses load in place. The static backToRoot flag is shared by every instance: the root
 * markers set it and a returning result clears it.
 */
package com.zenvivel.venus.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zenvivel.venus.base.BaseFragment;

public class ShopWebFragment extends BaseFragment {

	protected WebView webView;

	protected static Boolean backToRoot = false;

	/**
	 * 100 is used both as the request code for CreditActivity and as the result code set before
	 * closing, which is the value onActivityResult checks.
	 */
	private int requestCode = 100;

	private String url;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return createContentView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so webView already exists; the arguments must hold extra_bundle
		// with a url entry.
		url = (String) getArguments().getBundle("extra_bundle").getCharSequence("url");
		webView.setWebViewClient(new ShopWebViewClient(this));
		webView.loadUrl(url);
	}

	private View createContentView() {
		LinearLayout contentview = new LinearLayout(getActivity());
		contentview.setBackgroundColor(Color.GRAY);
		contentview.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		contentview.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 100);
		initWebView();
		contentview.addView(webView);
		return contentview;
	}

	protected void initWebView() {

		webView = new WebView(getActivity());
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		WebSettings s = webView.getSettings();
		s.setJavaScriptEnabled(true);
		s.setLoadsImagesAutomatically(true);
		s.setUseWideViewPort(true);
		s.setLoadWithOverviewMode(false);
		s.setSaveFormData(true);
		s.setSavePassword(true);
		s.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		CookieManager.getInstance().setAcceptCookie(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			s.setPluginState(WebSettings.PluginState.ON_DEMAND);
		}
		s.setSupportZoom(true);
		s.setSupportMultipleWindows(true);
		webView.setLongClickable(true);
		webView.setScrollbarFadingEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setDrawingCacheEnabled(true);
		// 支持离线
		s.setAppCacheEnabled(true);
		s.setDatabaseEnabled(true);
		s.setDomStorageEnabled(true);
	}

	protected boolean handleUrl(WebView view, String url) {
		// The fragment's own page address always reloads in place, even when it carries a marker
		// word.
		if (this.url.equals(url)) {
			view.loadUrl(url);
		} else {
			// The checks run in this order because the markers contain each other: an address with
			// dbbackrootrefresh also contains dbbackroot and dbback, so the longer words must be
			// tested first.
			if (url.contains("dbnewopen")) {
				// push
				Intent intent = new Intent();
				intent.setClass(getActivity(), CreditActivity.class);
				intent.putExtra("navColor", "#0acbc1");
				intent.putExtra("titleColor", "#ffffff");
				// The marker is replaced with none, so the passed address no longer contains it.
				intent.putExtra("url", url.replace("dbnewopen", "none"));
				startActivityForResult(intent, requestCode);
			} else if (url.contains("dbbackrefresh")) {
				// refresh
				String uString = url.replace("dbbackrefresh", "none");
				Intent intent = new Intent();
				intent.putExtra("url", uString);
				intent.putExtra("navColor", "#0acbc1");
				intent.putExtra("titleColor", "#ffffff");
				// The result carries the rewritten address back to the opener before the activity
				// closes.
				getActivity().setResult(requestCode, intent);
				finishActivity(getActivity());
			} else if (url.contains("dbbackrootrefresh")) {
				String uString = url
						.replace("dbbackrootrefresh", "none");
				Intent intent = new Intent();
				intent.putExtra("url", uString);
				intent.putExtra("navColor", "#0acbc1");
				intent.putExtra("titleColor", "#ffffff");
				getActivity().setResult(requestCode, intent);
				backToRoot = true;
				finishActivity(getActivity());
			} else if (url.contains("dbbackroot")) {
				url.replace("dbbackroot", "none");
				backToRoot = true;
				finishActivity(getActivity());
			} else if (url.contains("dbback")) {
				url.replace("dbback", "none");
				finishActivity(getActivity());
			} else if (url.endsWith(".apk")) {
				// 下载apk文件
				Uri uri = Uri.parse(url);
				Intent intents = new Intent("android.intent.action.VIEW", uri);
				startActivity(intents);
			} else {
				view.loadUrl(url);
			}
		}
		// Returning true stops the WebView from loading by itself, since every branch has already
		// handled the address.
		return true;
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
		}
	}

	// 跳转回调事件 redirect refresh
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// A result with code 100 and a url extra loads that address and clears backToRoot.
		if (resultCode == 100) {
			if ((intent.getStringExtra("url") != null)) {
				String hUrl = intent.getStringExtra("url");
				url = hUrl;
				webView.loadUrl(url);
				backToRoot = false;
			}
		}
	}
}
