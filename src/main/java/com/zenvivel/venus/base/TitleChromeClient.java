/*
 * Chrome client that copies each page title the web view receives into the support action bar, but
 * only when the fragment has no title of its own from its arguments. Nothing happens once the
 * fragment is detached from its activity.
 */
package com.zenvivel.venus.base;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {
  final WebViewFragment webFragment;

  TitleChromeClient(WebViewFragment fragment) {
    this.webFragment = fragment;
  }

  @Override
  public void onReceivedTitle(WebView view, String receivedTitle) {
    super.onReceivedTitle(view, receivedTitle);
    if (TextUtils.isEmpty(this.webFragment.title)) {
      android.support.v7.app.ActionBarActivity activity = (android.support.v7.app.ActionBarActivity) this.webFragment.getActivity();
      if (activity != null){
        activity.getSupportActionBar().setTitle(receivedTitle);
      }
    }
  }
}
