/*
 * Handles the subject-details response: on success it takes the first photo's URL, if there is
 * one, as the activity's cover and then builds the activity's view pager; on error it runs the
 * base handling and shows the message as a toast.
 */
package com.zenvivel.venus.ui.photosubject;

import android.content.Context;

import com.zenvivel.venus.model.SubjectsView;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class PhotoSubjectLoadCallback extends ApiAsyncTask<SubjectsView> {
	final PhotoSubjectActivity activity;

	PhotoSubjectLoadCallback(PhotoSubjectActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(SubjectsView respData) {
		SubjectsView.SubjectsViewData data = respData.data;

		// With no photos, coverUrl keeps its earlier value, and setupViewPager still runs.
		if (data.photos.size() > 0)
			activity.coverUrl = data.photos.get(0).photo;
		activity.setupViewPager();
	}

	@Override
	protected void onError(int code, String errorMsg) {
		super.onError(code, errorMsg);
		CommonUtils.showToast(activity.getApplicationContext(), errorMsg);
	}

}
