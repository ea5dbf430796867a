/*
 * Result handler for the recording upload; either way it reports to the page's
 * stopRecorderCallback as JSON and then sets the fragment's recordSeconds back to -1. Success
 * sends code 0 with the returned file type and URL; failure shows the error text as a toast and
 * sends code 1 with that text.
 */
package com.zenvivel.venus.base;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FileHtmlupload;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class UploadCallback extends ApiAsyncTask<FileHtmlupload> {
  final WebViewFragment webFragment;

  UploadCallback(WebViewFragment fragment, Fragment
      host) {
    super(host);
    this.webFragment = fragment;
  }

  @Override
  protected void onSuccess(FileHtmlupload upload) {
    super.onSuccess(upload);
    RecorderResult result = new RecorderResult();
    result.setCode(0);
    result.setMessage("上传成功");
    result.setFiletype(upload.data.filetype);
    result.setUrl(upload.data.url);
    this.webFragment.webView.loadUrl("javascript:stopRecorderCallback("
        + CommonUtils.toJson(result) + ")");
    this.webFragment.resetRecordSeconds();
  }

  @Override
  protected void onError(int code, String message) {
    super.onError(code, message);
    CommonUtils.showToast(this.webFragment.getActivity(),
        message);
    RecorderResult result = new RecorderResult();
    result.setCode(1);
    result.setMessage(message);
    this.webFragment.webView.loadUrl("javascript:stopRecorderCallback("
        + CommonUtils.toJson(result) + ")");
    this.webFragment.resetRecordSeconds();
  }
}
