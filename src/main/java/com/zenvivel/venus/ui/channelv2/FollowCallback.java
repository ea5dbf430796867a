/*
 * Completes a join or leave request for a channel in the recommend list. It shows a toast, sets
 * the join flag on every listed item with that id and refreshes the list.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FollowCallback extends ApiAsyncTask<FmFollow> {
	final int action;
	final int fmId;
	final ChannelRecommendFragment3 host;

	FollowCallback(ChannelRecommendFragment3 host, Fragment f, int action,
			int fmId) {
		super(f);
		this.host = host;
		this.action = action;
		this.fmId = fmId;
	}

	@Override
	protected void onSuccess(FmFollow fm) {
		super.onSuccess(fm);
		
		// Action 0 means join, and any other value is treated as leave.
		if(action==0){
			CommonUtils.showToast(host.getActivity(), "加入成功");
		}else{
			CommonUtils.showToast(host.getActivity(), "取消成功");
		}

		// The whole list is scanned, so duplicate entries for the channel all change. isjoin
		// becomes 1 after a join and 0 after a leave.
		for (int i = 0; i < host.recommendAdapter.getItems()
				.size(); i++) {
			if (host.recommendAdapter.getItem(i).id_ == fmId) {
				host.recommendAdapter.getItem(i).setIsjoin(action == 0 ? 1
						: 0);
			}
		}
		host.getListView().refresh();
	}

	@Override
	protected void onError(int status, String reason) {
		super.onError(status, reason);
		// On failure the flags stay as they were, and only the reason is shown.
		CommonUtils.showToast(host.getActivity(), reason);
	}

}
