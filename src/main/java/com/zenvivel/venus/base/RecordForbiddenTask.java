/*
 * Runnable posted to the web view that reports code 2 with a recording-forbidden message to the
 * page's JavaScript stopRecorderCallback, passing the result serialized as JSON.
 */
package com.zenvivel.venus.base;

import com.zenvivel.venus.utli.CommonUtils;

class RecordForbiddenTask implements Runnable {
  final WebViewFragment webFragment;

  RecordForbiddenTask(WebViewFragment fragment) {
    this.webFragment = fragment;
  }

  @Override
  public void run() {
    RecorderResult result = new RecorderResult();
    result.setCode(2);
    result.setMessage("录音已被禁止,请在设置里打开!");
    this.webFragment.webView.loadUrl("javascript:stopRecorderCallback("
        + CommonUtils.toJson(result) + ")");
  }
}
