/*
 * Runnable posted to the web view that sends code 1 with a too-short message as JSON to the page's
 * stopRecorderCallback; onRecordStop uses it for recordings of five seconds or less.
 */
package com.zenvivel.venus.base;

import com.zenvivel.venus.utli.CommonUtils;

class RecordTooShortTask implements Runnable {
  final WebViewFragment webFragment;

  RecordTooShortTask(WebViewFragment fragment) {
    this.webFragment = fragment;
  }

  public void run() {
    RecorderResult result = new RecorderResult();
    result.setCode(1);
    result.setMessage("录制时间过短");
    this.webFragment.webView.loadUrl("javascript:stopRecorderCallback("
        + CommonUtils.toJson(result) + ")");
  }
}
