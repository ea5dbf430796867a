package com.zenvivel.venus.ui.login;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "进入" in the offline dialog: opens the downloads, as TopicsDownloadClickListener does.
 */
class OfflineEnterListener implements DialogInterface.OnClickListener {

	final LoginSelectV2Activity activity;

	OfflineEnterListener(LoginSelectV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, com.zenvivel.venus.ui.channelv2.TopicsDownloadActivity.class));
	}
}
