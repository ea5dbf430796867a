/*
 * Page scripts reach this as AndroidPay; each startAlipay call builds a new AliChannel from the
 * order string and signature, then starts it.
 */
package com.fennelin.pay.activity;

import com.fennelin.pay.ali.AliChannel;

class AndroidPayForJavaScript {
  final FennelinPayActivity activity;

  AndroidPayForJavaScript(FennelinPayActivity activity) {
    this.activity = activity;
  }

  public void startAlipay(String orderInfo, String sign) {
    new AliChannel(activity, orderInfo, sign).startPay();
  }
}
