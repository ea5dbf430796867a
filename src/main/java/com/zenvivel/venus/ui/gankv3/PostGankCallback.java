/*
 * Handles the result of posting a gank. On success it reports, closes the keyboard and progress,
 * picks where to go next and finishes the activity. On failure it shows the server message and
 * re-enables the publish item.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.TopicsTpask;
import com.zenvivel.venus.ui.gankv2.GetGankListActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class PostGankCallback extends ApiAsyncTask<TopicsTpask> {
	final SendGankActivity activity;

	PostGankCallback(SendGankActivity activity, Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	protected void onSuccess(TopicsTpask t) {
		CommonUtils.showToast(activity, "发杠成功");
		activity.hideKeyboard();
		activity.hideProgress();
		// A positive subjectFmId returns RESULT_OK with three flag extras to the caller; otherwise
		// the gank list is opened instead.
		if (activity.subjectFmId > 0) {
			Intent data = new Intent();
			data.putExtra("post_gank_label", 125);
			data.putExtra("send_gank_back", true);
			data.putExtra("IS_CHANGE", true);
			activity.setResult(Activity.RESULT_OK, data);
		} else {
			Intent intent = new Intent(activity,
					GetGankListActivity.class);
			activity.startActivity(intent);
		}
		activity.finish();
		activity.dismissLoading();
	}

	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);

		CommonUtils.showToast(activity, errorMessage);
		activity.dismissLoading();
		// Enabling publish again lets the user retry after a failed post.
		activity.publishMenuItem.setEnabled(true);
	}
}
