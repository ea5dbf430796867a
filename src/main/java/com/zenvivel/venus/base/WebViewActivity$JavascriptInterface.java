/*
 * Bridge object exposed to page script: the page hands in share data as a JSON string, which turns
 * on WebViewActivity's share flag and asks the attached RecordControl to refresh its UI. A later
 * startShare parses that stored JSON and opens a share dialog from it. Start and stop recording
 * requests are forwarded to the same RecordControl, so setJavascriptinerface must attach one
 * before script calls them.
 */
package com.zenvivel.venus.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.utli.CommonUtils;

public class WebViewActivity$JavascriptInterface {
	// 分享内容
	public boolean mIsmyjoin;
	public String mTitle1;
	public String mContent;
	public String mImage;
	public String data;
	Context mContext;
	public RecordControl javascriptinerface;

	public WebViewActivity$JavascriptInterface(Context operation) {
		this.mContext = operation;
	}

	/**
	 * 设置分享内容
	 * 
	 * @param string
	 */
	@JavascriptInterface
	@SuppressLint("NewApi")
	public void setShareData(String string) {
		data = string;
		if (string != null && string.length() > 0) {
			// WebViewActivity reads this flag when it builds its options menu.
			WebViewActivity.shareEnabled = true;
			try {
				// Any failure here, including a RecordControl not yet attached, is only logged.
				javascriptinerface.refreshUi();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 启动分享dialog
	 */
	@JavascriptInterface
	public void startShare() {
		if (data != null && !TextUtils.isEmpty(data)) {
			Packet.JavaScriptData jsdata = CommonUtils.fromJson(data,
					Packet.JavaScriptData.class);
			WebViewFragment.openShareDialog(jsdata, mContext);
		}
	}

	@JavascriptInterface
	public void startRecord() {
		javascriptinerface.startRecording();
	}

	@JavascriptInterface
	public void stopRecord() {
		javascriptinerface.stopRecording();
	}

	public RecordControl getJavascriptinerface() {
		return javascriptinerface;
	}

	public void setJavascriptinerface(RecordControl javascriptinerface) {
		this.javascriptinerface = javascriptinerface;
	}

}
