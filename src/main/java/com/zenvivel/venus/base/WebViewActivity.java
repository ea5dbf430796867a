/*
 * Hosts a WebViewFragment in the content area, built from the intent's "url", "title" and "webstr"
 * extras, and publishes it in the public static webFragment. onResume points webFragment back at
 * this screen's fragment, and onDestroy clears it only if it still points there, so a screen
 * stacked above keeps its own. A share item is added only when shareEnabled, set by the page
 * script bridge, is true as the menu is built; choosing it passes the activity to the fragment's
 * handleJsData. Back steps through web history before leaving.
 */
package com.zenvivel.venus.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvivel.venus.R;

/**
 * web页面载体
 * 
 * @ClassName: WebViewActivity
 */
@SuppressLint("JavascriptInterface")
public class WebViewActivity extends BaseActivity {
	public String url, pageTitle;
	public static WebViewFragment webFragment;
	private WebViewFragment pageFragment;
	private MenuItem shareItem;
	boolean webStr;
	static boolean shareEnabled = false;

	@Override
	protected void init() {
		super.init();
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle("返回");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("url");
			pageTitle = intent.getStringExtra("title");
			webStr = intent.getBooleanExtra("webstr", false);
		}
		// The bundle is built even without an intent, then carrying a null url and title and a
		// false webstr.
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("title", pageTitle);
		bundle.putBoolean("webstr", webStr);
		// a new page shows share only once its own script sets share data
		shareEnabled = false;
		webFragment = (WebViewFragment) WebViewFragment.showWebView(this,
				bundle, android.R.id.content);
		pageFragment = webFragment;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pageFragment != null) {
			webFragment = pageFragment;
		}
	}

	@Override
	protected void onDestroy() {
		if (webFragment == pageFragment) {
			webFragment = null;
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Checked only while the menu is built, so share data set later shows the item only after
		// the menu is rebuilt.
		if (shareEnabled) {
			shareItem = menu.add(0, R.id.timemachine_webview_share, 0, "分享")
					.setIcon(R.drawable.topbar_btn_forward);

			MenuItemCompat.setShowAsAction(shareItem,
					MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

		}
		return true;
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
		case R.id.timemachine_webview_share:
			if (null != webFragment) {
				webFragment.handleJsData((Context) this);
			}
			break;
		default:
			break;
		}

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = true;

		// Example: after following one link, Back returns to the previous page; on the first page
		// canGoBack is false and the activity handles Back normally.
		if (webFragment != null && keyCode == KeyEvent.KEYCODE_BACK
				&& webFragment.getWebView().canGoBack()) {
			webFragment.getWebView().goBack();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}
}
