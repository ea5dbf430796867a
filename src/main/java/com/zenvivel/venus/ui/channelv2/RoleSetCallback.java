/*
 * Applies a role change after the API confirms it. It writes the new role into the shared member
 * list at the given position, redraws the grid and shows the server's message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmHostsetrole;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class RoleSetCallback extends ApiAsyncTask<FmHostsetrole> {
	final ChannelAnchorSetActivity activity;
	final int position;
	final int role;
	RoleSetCallback(ChannelAnchorSetActivity activity, Context context, int position, int role) {
		super(context);
		this.activity = activity;
		this.position = position;
		this.role = role;
	}

	@Override
	protected void onSuccess(FmHostsetrole result) {
		super.onSuccess(result);
		if (activity.isFinishing()) {
			return;
		}
		// The list changes only on success, so a failed request leaves the shown role as it was.
		// The position must still index the same member when the reply arrives.
		activity.membersData.items.get(position).setRole(role);
		// 更新
		activity.anchorAdapter.notifyDataSetChanged();
		CommonUtils.showToast(activity, result.message);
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
