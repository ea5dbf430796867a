package com.zenvivel.venus.ui.shop;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The points mall page opened from ShopWebFragment: a bar in "navColor" with a back button and
 * the page title in "titleColor", over a web view showing "url".
 */
public class CreditActivity extends Activity {

	TextView titleText;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String navColor = getIntent().getStringExtra("navColor");
		String titleColor = getIntent().getStringExtra("titleColor");
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		bar.setBackgroundColor(Color.parseColor(navColor == null ? "#0acbc1" : navColor));
		TextView back = new TextView(this);
		back.setText("返回");
		back.setOnClickListener(new CreditClickListener(this));
		titleText = new TextView(this);
		titleText.setTextColor(Color.parseColor(titleColor == null ? "#ffffff" : titleColor));
		back.setTextColor(titleText.getCurrentTextColor());
		bar.addView(back);
		bar.addView(titleText);
		root.addView(bar);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new CreditWebChromeClient(this));
		webView.setWebViewClient(new WebViewClient());
		root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	void handleClick() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	void updateTitle(WebView view, String title) {
		titleText.setText(title);
	}
}
