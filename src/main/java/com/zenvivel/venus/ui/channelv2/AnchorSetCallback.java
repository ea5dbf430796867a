/*
 * Receives the channel member list from the API and fills the host-setting screen. It sets the
 * text for the remaining count, creates a new adapter over the returned data and records the
 * user's own role.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmMembers;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AnchorSetCallback extends ApiAsyncTask<FmMembers> {
	final ChannelAnchorSetActivity activity;
	AnchorSetCallback(ChannelAnchorSetActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(FmMembers result) {
		super.onSuccess(result);
		// Replies that arrive after the activity began finishing are dropped, so its views are not
		// touched.
		if (activity.isFinishing()) {
			return;
		}
		activity.remainsText.setText(result.data.remains+ "位副抬长等待您的审核呢！");
		// The adapter constructor replaces activity.membersData with this response, so later role
		// changes act on the new list.
		activity.anchorAdapter = new AnchorAdapter(activity, result.data);
		// 当前用户身份
		activity.pendingIndex = result.data.myrole;
		// The adapter is attached after pendingIndex is set, so the first bind already sees the
		// user's role.
		activity.gridView.setAdapter(activity.anchorAdapter);
	}

	@Override
	protected void onError(int status, String reason) {
		super.onError(status, reason);
		if (activity.isFinishing()) {
			return;
		}
		CommonUtils.showToast(activity, reason);
	}
}
