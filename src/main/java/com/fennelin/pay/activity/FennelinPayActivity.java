/*
 * Hosts the payment web page. onCreate reads the server URL and a TradeInfo extra, then builds a
 * WebView that loads that URL with the trade fields as its query string. Four bridge objects are
 * registered on the WebView, so page scripts can lock the close and back buttons, start Alipay,
 * keep key/value pairs and hand back a result. The close button and the back key both go to
 * AndroidWindowForJavaScript, which may call into WebViewContentReader. notifyPayResult ends the
 * flow on the UI thread, either by loading a result page or by setting the activity result and
 * finishing.
 */
package com.fennelin.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fennelin.pay.TradeInfo;
import com.fennelin.pay.common.ServerConfig;
import com.fennelin.pay.utils.Constant;
import com.fennelin.pay.utils.Lg;

import java.net.URLEncoder;

public class FennelinPayActivity extends CustomDialogActivity {

	/**
	 * Intent extra key under which notifyPayResult returns the message to the caller.
	 */
	private final String MSG = "msg";
	Context mContext;  
	WebView mWebView;
	/**
	 * Package-visible because AndroidWindowForJavaScript reaches it through this activity.
	 */
	WebViewContentReader mWebViewContentReader;
	private AndroidWindowForJavaScript mAndroidWindowForJavaScript;
	private AndroidPayForJavaScript mAndroidPayForJavaScript;
	private HashMapForJavaScript mHashMapForJavaScript;
	private WebChromeClient mWebChromeClient;
	private WebViewClient mWebViewClient;

	private String mStartUrl; 
	private TradeInfo tradeInfo;

	@Override
	protected void onCreate(Bundle state)  {
		Log.i("sdk时间戳", Constant.releaseCurrentTime);
		super.onCreate(state);
		mContext = this;
		mStartUrl = getUrl();
		tradeInfo = getTradeInfo();
		
		// With no URL there is nothing to load, so the activity ends at once with result code 9.
		if (mStartUrl == null) {
			notifyPayResult(9, "url为null，无法打开支付页面");
		} else { 
			// Created here so that the getInstance calls in onResume, onPause and onPageFinished
			// find an instance to sync.
			CookieSyncManager.createInstance(mContext); 
			initWebView();
		}
	}
	@Override
	protected void onResume() {
		CookieSyncManager.getInstance().startSync();
		super.onResume();
	}
	@Override
	protected void onPause() {
		CookieSyncManager.getInstance().stopSync();
		super.onPause();
	}
	private String getUrl() {
		return ServerConfig.getFennelinServerUrl();
	}
	private TradeInfo getTradeInfo(){
		Intent intent = this.getIntent();
		// Returns null when the launching intent has no TRADE_INFO extra; parseParams then yields
		// an empty query.
		if(intent.hasExtra("TRADE_INFO")){
			return (TradeInfo)(intent.getParcelableExtra("TRADE_INFO"));
		}
		return null;
	}
	/**
	 * Builds appId=…&reqFee=…&…&sign=…, URL-encoding each value as UTF-8, in a fixed order that
	 * ends with sign. If a getter returns null, URLEncoder throws; the exception is caught and
	 * whatever was appended so far is returned. A null tradeInfo gives an empty string.
	 */
	private String parseParams(TradeInfo tradeInfo){
		StringBuffer paramsBuffer = new StringBuffer();
		try{ 
			if(tradeInfo != null){
				paramsBuffer
				.append("appId=").append(URLEncoder.encode(tradeInfo.getAppId(), "UTF-8")).append("&")
				.append("reqFee=").append(URLEncoder.encode(tradeInfo.getReqFee(), "UTF-8")).append("&")
				.append("notifyUrl=").append(URLEncoder.encode(tradeInfo.getNotifyUrl(), "UTF-8")).append("&") 
				.append("partnerId=").append(URLEncoder.encode(tradeInfo.getPartnerId(), "UTF-8")).append("&")
				.append("payerId=").append(URLEncoder.encode(tradeInfo.getPayerId(), "UTF-8")).append("&")
				.append("qn=").append(URLEncoder.encode(tradeInfo.getQn(), "UTF-8")).append("&")
				.append("separable=").append(URLEncoder.encode(tradeInfo.getSeparable(), "UTF-8")).append("&")
				.append("tradeId=").append(URLEncoder.encode(tradeInfo.getTradeId(), "UTF-8")).append("&")
				.append("tradeName=").append(URLEncoder.encode(tradeInfo.getTradeName(), "UTF-8")).append("&")
				.append("tradeDesc=").append(URLEncoder.encode(tradeInfo.getTradeDesc(), "UTF-8")).append("&")
				.append("sign=").append(URLEncoder.encode(tradeInfo.getSign(), "UTF-8"));
						}
		}catch (Exception e){
			Lg.d(e.getMessage());
		}
		return paramsBuffer.toString();
		 
	}
	private void initWebView() { 

		mWebChromeClient = new WebChromeClient(){
			
			@Override
			public void onReceivedTitle(WebView view, String title)
			{
				Lg.i("onReceivedTitle", "title:"+title);
				// A page whose title starts with 500 or 404 is replaced by the bundled error page
				// from assets.
				if (title != null && (title.startsWith("500") || title.startsWith("404"))) {
					view.loadUrl("file:///android_asset/errorPage.html");
				}
				super.onReceivedTitle(view, title);
			}

		};
		mWebViewClient = new WebViewClient(){
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The progress shown here is dismissed in onPageFinished.
				showProgress("页面加载中...");
				super.onPageStarted(view, url, favicon);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Writes the page's cookies to storage before the progress indicator is hidden.
				CookieSyncManager.getInstance().sync();
				closeProgress();
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				// Pages with certificate errors are not loaded
				handler.cancel();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl)
			{
				// Any load error swaps in the same bundled error page that is used for 500 and 404
				// titles.
				mWebView.loadUrl("file:///android_asset/errorPage.html");
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		};

		mWebView = new WebView(mContext);
		// Each bridge gets this activity so it can reach the WebView, the toasts and the result
		// methods.
		mAndroidWindowForJavaScript = new AndroidWindowForJavaScript(FennelinPayActivity.this);
		mAndroidPayForJavaScript = new AndroidPayForJavaScript(FennelinPayActivity.this);
		mWebViewContentReader = new WebViewContentReader(FennelinPayActivity.this);
		mHashMapForJavaScript = new HashMapForJavaScript(FennelinPayActivity.this);

		mWebView.getSettings().setSaveFormData(false);
		mWebView.getSettings().setSavePassword(false);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);		

		// These are the names scripts use; findResultAndCloseWindow and the other find methods
		// inject calls such as window.WebViewContentReader.setResultAndCloseWindow, so the names
		// must match.
		mWebView.addJavascriptInterface(mAndroidWindowForJavaScript, "AndroidWindow");
		mWebView.addJavascriptInterface(mAndroidPayForJavaScript, "AndroidPay");
		mWebView.addJavascriptInterface(mWebViewContentReader, "WebViewContentReader");
		mWebView.addJavascriptInterface(mHashMapForJavaScript, "MapStorage");

		mWebView.setWebChromeClient(mWebChromeClient);
		mWebView.setWebViewClient(mWebViewClient);
		// '?' is appended even when the query is empty, so a missing TradeInfo loads the start URL
		// followed by a bare '?'.
		mWebView.loadUrl(mStartUrl + "?" + parseParams(tradeInfo)); 

		setContentWebView(mWebView);
	}

	@Override
	public void onCloseButtonClick() {
		// The close control and the back key both defer to the script bridge, so the page's
		// disable flags apply to each.
		mAndroidWindowForJavaScript.close();        
	} 

	@Override
	public void onBackPressed() {
		mAndroidWindowForJavaScript.back();
	}

	public void notifyPayResult(final int resultCode, final String msg) {
		notifyPayResult(resultCode, msg, null);
	}

	/**
	 * Posts to the UI thread because it touches the WebView and may finish the activity. A
	 * non-empty resultUrl keeps the activity open and shows that page; otherwise resultCode and
	 * msg go back to the caller and the activity finishes.
	 */
	public void notifyPayResult(final int resultCode, final String msg, final String resultUrl) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (resultUrl != null && resultUrl.length() > 0) {
					mWebView.loadUrl(resultUrl);
				} else {
					setResult(resultCode, new Intent().putExtra(MSG, msg));
					finish();
				}
			}
		});  	 
	}

	/**
	 * Shows a yes/no dialog. Confirming ends the activity with result code 1 and a cancel message;
	 * declining dismisses the dialog and leaves the page open.
	 */
	final void confirmCancelPay() { 
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage("是否取消支付?");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						 
						public void onClick(DialogInterface di, int i) {
							notifyPayResult(1, "用户取消支付");
						}
					});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						 
						public void onClick(DialogInterface di, int i) {}
					});
				builder.create().show();
			}
		});
	} 
}
