/*
 * Runnable posted to the web view that tells the page's startRecorderCallback, as JSON with code
 * 1, that recording is running; onRecordStart posts it once the recorder has started.
 */
package com.zenvivel.venus.base;

import com.zenvivel.venus.utli.CommonUtils;

class StartRecorderNotifyTask implements Runnable {
  final WebViewFragment webFragment;

  StartRecorderNotifyTask(WebViewFragment fragment) {
    this.webFragment = fragment;
  }

  public void run() {
    RecorderResult result = new RecorderResult();
    result.setCode(1);
    result.setMessage("正在录音");
    this.webFragment.webView.loadUrl("javascript:startRecorderCallback("
        + CommonUtils.toJson(result) + ")");
  }
}
