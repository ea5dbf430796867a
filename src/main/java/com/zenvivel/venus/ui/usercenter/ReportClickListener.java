/*
 * Click handler that closes the activity's dialog and reports the photo at the current position to
 * the tips/report endpoint.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.TipsReport;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ReportClickListener implements View.OnClickListener {

	final PhotoDetailActivity activity;
	
	ReportClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.alertDialog != null) {
			activity.alertDialog.cancel();
		}

		ApiAsyncTask<TipsReport> task = new ReportCallback(this, activity);
		TipsReport.Input input = new TipsReport.Input();
		// The tip type depends only on whether the activity has a subject: a subjectId of 0 gives
		// 200, and any other value gives 210.
		if (activity.subjectId == 0) {
			input.setTiptype(200);
		} else {
			input.setTiptype(210);
		}
		input.setSubtype(1);
		input.setCommentid(activity.photos.get(activity.position).getId_());
		input.setReporttype(60);
		input.setQuestiontype(60);
		// The result is delivered to ReportCallback.
		task.sendWithActivity("tips/report", input, activity,
				activity.getResources().getString(R.string.persion_send));

	}

}
