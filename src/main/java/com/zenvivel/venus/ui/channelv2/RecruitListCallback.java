/*
 * Handles the reply to a recruit-list request for HostRecruitActivity, writing the results
 * straight into the activity's fields. On success it stores the response data and its paging
 * values in listAdapter and shows the pending-review banner for roleId 1 or 3. It then clears old
 * rows when refresh is set, appends the new items and enables load-more only while the selected
 * index is 0. On error it still shows the list and ends the loading state before showing the
 * message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.View;

import com.zenvivel.venus.model.FmHostrecruitlist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class RecruitListCallback extends ApiAsyncTask<FmHostrecruitlist> {
	final HostRecruitActivity activity;
	final boolean refresh;

	RecruitListCallback(HostRecruitActivity activity, Context context,
			boolean refresh) {
		super(context);
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(FmHostrecruitlist value) {
		super.onSuccess(value);
		// This check comes after super, so the views of a closing activity are never touched.
		if (activity.isFinishing()) {
			return;
		}
		activity.recruitData = value.data;
		activity.listAdapter.setFirstId(activity.recruitData.sinceid);
		activity.listAdapter.setSinceId(activity.recruitData.maxid);
		activity.listAdapter.setLastId(activity.recruitData.lastpage);
		activity.listAdapter.setHighlightIndex(activity.recruitData.page);
		// Only roleId 1 or 3 sees the banner with the remains count; every other role has it
		// hidden.
		if (activity.roleId==1||activity.roleId==3) {
			activity.fmanchorLayout.setVisibility(View.VISIBLE);
			activity.remainsText.setText(activity.recruitData.remains
					+ "位副抬长等待您的审核呢！");
		} else {
			activity.fmanchorLayout.setVisibility(View.GONE);
		}
		if (refresh) {
			activity.listAdapter.clear();
		}
		activity.listFragment.setListShown(true);
		activity.listAdapter.addAll(activity.recruitData.items);
		activity.listFragment.getListView().onLoadFinished();
		activity.listFragment.getListView().setOnLoadMoreListener(
				activity.listAdapter.getSelectedIndex() == 0 ? activity.pageScrollListener
						: null);

	}

	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		if (activity.isFinishing()) {
			return;
		}
		activity.listFragment.setListShown(true);
		activity.listFragment.getListView().onLoadFinished();
		CommonUtils.showToast(activity, errorMessage);
	}
}
