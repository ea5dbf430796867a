/*
 * Main-thread handler for clearing the cache on the settings screen: message 4 shows a loading
 * dialog, and message 5 dismisses it, shows a success toast and resets the cache size text.
 */
package com.zenvivel.venus.ui.usercenter;

import android.os.Handler;
import android.os.Message;

import com.zenvivel.venus.utli.CommonUtils;

class CommonSettingHandler extends Handler {

	final CommonSettingActivity activity;

	CommonSettingHandler(CommonSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			activity.showLoadingDialog(4, "");
			break;
		case 5:
			activity.dismissProgress(5);
			CommonUtils.showToast(activity, "缓存清除成功！");
			activity.cacheSizeText.setText("");
			break;
		}
	}
}
