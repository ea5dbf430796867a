package com.zenvivel.venus.base;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Keeps the page's links in the web fragment and shows its progress bar while a page loads.
 */
class ProgressWebViewClient extends WebViewClient {
    final WebViewFragment webFragment;
    final ProgressBar bar;

    ProgressWebViewClient(WebViewFragment fragment, ProgressBar bar) {
        this.webFragment = fragment;
        this.bar = bar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        bar.setVisibility(View.GONE);
    }
}
