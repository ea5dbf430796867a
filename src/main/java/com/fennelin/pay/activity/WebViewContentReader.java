/*
 * Reads state out of the loaded page by round trips. Each find method injects a javascript: URL
 * that looks up an element by a fixed id and passes its value back to the matching set method on
 * this same object, which the page sees as WebViewContentReader. Close reads a result code and a
 * message. Back first checks for a page-tag element and, if it exists, reads a previous-page URL.
 * Missing elements turn into '' or 'cancelPay', and both lead to the cancel confirmation dialog.
 */
package com.fennelin.pay.activity;

class WebViewContentReader {
  final FennelinPayActivity activity;
  private final String ID_CODE;
  private final String ID_MSG;
  private final String ID_PER_URL;
  private final String ID_PAGETAG;
  WebViewContentReader(FennelinPayActivity activity) {
    this.activity = activity;
    this.ID_CODE = "android_com_fennelin_pay_code";
    this.ID_MSG = "android_com_fennelin_pay_msg";
    this.ID_PER_URL = "android_com_fennelin_pay_per_url";
    this.ID_PAGETAG = "android_com_fennelin_pay_pagetag";
  }

  public void setResultAndCloseWindow(final String code, final String msg) {
    activity.runOnUiThread(new Runnable() {
      public void run() {
        if (code != null && code.length() > 0) {
          try {
            // A non-numeric code is handled like an empty one: it counts as no result, and the
            // user is asked whether to cancel.
            int resultCode = Integer.parseInt(code);
            activity.notifyPayResult(resultCode, msg);
          } catch (NumberFormatException e) {
            e.printStackTrace();
            activity.confirmCancelPay();
          }
        } else {
          activity.confirmCancelPay();
        }
      }
    });
  }

  public void findResultAndCloseWindow() {
    activity.runOnUiThread(new Runnable() {
      public void run() {
        activity.mWebView.loadUrl("javascript:window.WebViewContentReader.setResultAndCloseWindow("
            + "window.document.getElementById(\"" + ID_CODE + "\")"
            + "?window.document.getElementById(\"" + ID_CODE + "\").value"
            + ":''"
            + ","
            + "window.document.getElementById(\"" + ID_MSG + "\")"
            + "?window.document.getElementById(\"" + ID_MSG + "\").value"
            + ":''"
            + ")");
      }
    });
  }

  public void setPerUrlAndJumpInWebView(final String url) {	  
    activity.runOnUiThread(new Runnable() {
      public void run() {
        // 'cancelPay' is the value findPerUrlAndJumpInWebView sends when the previous-URL element
        // is missing.
        if (url != null && url.length() > 0 && !url.equals("cancelPay")) {
          activity.mWebView.loadUrl(url); 
        } else {
          activity.confirmCancelPay();
        }
      }
    });
  }

  public void findPerUrlAndJumpInWebView() {
    activity.runOnUiThread(new Runnable() {
      public void run() {
        activity.mWebView.loadUrl("javascript:window.WebViewContentReader.setPerUrlAndJumpInWebView("
            + "window.document.getElementById(\"" + ID_PER_URL + "\")"
            + "?window.document.getElementById(\"" + ID_PER_URL + "\").value"
            + ":'cancelPay'"
            + ")");
      }
    });
  }

  public void setPageTagIsExist(final String flag) {
    activity.runOnUiThread(new Runnable() {
      public void run() {
        // 'true' means the page is tagged, so back loads the URL the page stored instead of
        // stepping back through WebView history.
        if (flag.equals("true")) {
          findPerUrlAndJumpInWebView();
        } else {
          activity.mWebView.goBack(); 
        }
      }
    });
  }
  
  public void findPageTagIsExist() {
    activity.runOnUiThread(new Runnable() {
      public void run() {
        activity.mWebView.loadUrl("javascript:window.WebViewContentReader.setPageTagIsExist("
            + "window.document.getElementById(\"" + ID_PAGETAG + "\")"
            + "?'true'"
            + ":'false'"
            + ")");
      }
    });
  } 
}
