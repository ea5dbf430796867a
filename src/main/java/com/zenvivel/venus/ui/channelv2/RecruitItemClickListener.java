/*
 * Closes the activity's channel dialog and opens the comment bar for the channel at the stored
 * position in recruitData, passing false and 0.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

class RecruitItemClickListener implements View.OnClickListener {
	final AllHostRecruitActivity activity;
	final int position;
	RecruitItemClickListener(AllHostRecruitActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.channelDialog.dismiss();
		activity.showCommentBar(activity.recruitData.fms.get(position).id_, false, 0);

	}

}
