/*
 * Sends the same code-1 recording-in-progress JSON to startRecorderCallback; startRecording posts
 * it when the shared recorder is already running, instead of starting it again.
 */
package com.zenvivel.venus.base;

import com.zenvivel.venus.utli.CommonUtils;

class StartRecorderTask implements Runnable {
  final WebViewFragment webFragment;

  StartRecorderTask(WebViewFragment fragment) {
    this.webFragment = fragment;
  }

  @Override
  public void run() {
    RecorderResult result = new RecorderResult();
    result.setCode(1);
    result.setMessage("正在录音");
    this.webFragment.webView.loadUrl("javascript:startRecorderCallback("
        + CommonUtils.toJson(result) + ")");
  }
}
