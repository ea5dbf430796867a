/*
 * Click handler that dismisses the activity's confirm dialog if one exists, then starts
 * TopicsDownloadActivity from the select-mode activity.
 */
package com.zenvivel.venus.ui.login;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.channelv2.TopicsDownloadActivity;

class TopicsDownloadClickListener implements View.OnClickListener{

	final LoginSelectModeActivity activity;
	TopicsDownloadClickListener(LoginSelectModeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.confirmDialog != null)
			activity.confirmDialog.cancel();
			
		//下载
		Intent intent = new Intent(activity, TopicsDownloadActivity.class);
		activity.startActivity(intent);

	}
}
