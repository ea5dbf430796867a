/*
 * Holds the close and back lock flags that the page sets, and sends both actions through the
 * activity's WebViewContentReader. Page scripts call the disable and enable methods to toggle each
 * flag. While a flag is set, the matching action only shows a toast: the page's message if it is
 * non-empty, otherwise a fixed default. When a flag is clear, close asks the page for its result,
 * and back asks whether the page carries the tag element.
 */
package com.fennelin.pay.activity;

import android.webkit.CookieManager;

import com.fennelin.pay.utils.Lg;

class AndroidWindowForJavaScript {
  final FennelinPayActivity activity;
  boolean isCloseButtonDisabled;
  boolean isBackButtonDisabled;
  String closeButtonForbiddenMsg;
  String backButtonForbiddenMsg;

  AndroidWindowForJavaScript(FennelinPayActivity activity) {
    this.activity = activity;

    this.isCloseButtonDisabled = false;
    this.isBackButtonDisabled = false;
    // Both messages start null, so a disabled button with no message shows the default toast.
    this.closeButtonForbiddenMsg = null;
    this.backButtonForbiddenMsg = null;
  }

  public void clearCookies() {
    CookieManager.getInstance().removeSessionCookie();
  }

  public void close() {
    if (isCloseButtonDisabled) {
      if (closeButtonForbiddenMsg != null && closeButtonForbiddenMsg.length() > 0) {
        activity.showToast(closeButtonForbiddenMsg);
      } else {
        activity.showToast("处理中，请稍后...");
      }
    } else
    	 activity.mWebViewContentReader.findResultAndCloseWindow();
  }

  public void back() {
	  
	  Lg.i("back", "进入back方法");
    if (isBackButtonDisabled) {
      if (backButtonForbiddenMsg != null && backButtonForbiddenMsg.length() > 0) {
        activity.showToast(backButtonForbiddenMsg);
      } else {
        activity.showToast("处理中，请稍后...");
      }
    } else
    	  activity.mWebViewContentReader.findPageTagIsExist();  
  }

  public void disableCloseButton(String closeButtonForbiddenMsg) {
    isCloseButtonDisabled = true;
    this.closeButtonForbiddenMsg = closeButtonForbiddenMsg;
  }

  public void disableBackButton(String backButtonForbiddenMsg) {
    isBackButtonDisabled = true;
    this.backButtonForbiddenMsg = backButtonForbiddenMsg;
  }

  public void enableCloseButton() {
    // Enabling leaves the stored message in place; the next disable call overwrites it.
    isCloseButtonDisabled = false;
  }

  public void enableBackButton() {
    isBackButtonDisabled = false;
  }
}
