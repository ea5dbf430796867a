/*
 * Handler that rebuilds the options menu of the web fragment's activity for any message, whatever
 * its content. Below Honeycomb it uses supportInvalidateOptionsMenu, otherwise
 * invalidateOptionsMenu, and it does nothing while the activity is null; any exception is printed
 * and swallowed.
 */
package com.zenvivel.venus.base;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

class MenuHandler extends Handler {
  final WebViewFragment webFragment;

  MenuHandler(WebViewFragment fragment) {
    this.webFragment = fragment;
  }

  @Override
  public void handleMessage(Message message) {
    try {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && this.webFragment.activity != null) {
        this.webFragment.activity.supportInvalidateOptionsMenu();
        return;
      }
      if (this.webFragment.activity != null) {
        this.webFragment.activity.invalidateOptionsMenu();
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
