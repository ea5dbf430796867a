/*
 * Click handler for a recruit row's join button. It asks the adapter's HostRecruitActivity to show
 * the comment bar for the row's fmid with true and passes the row position along.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmHostrecruitlist.FmHostrecruitlistDataItems;

class ApplyClickListener implements View.OnClickListener {
	final RecruitListAdapter adapter;
	final FmHostrecruitlistDataItems item;
	final int position;

	ApplyClickListener(RecruitListAdapter adapter,
                       FmHostrecruitlistDataItems item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.showCommentBar(item.fmid, true,  position);
	}
}
