/*
 * Handles the fm/follow reply for ChannelCategoryFragment2. It shows a joined or cancelled toast
 * based on the pre-toggle follow value, then updates the loaded fms with the matching id.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/* 请求回调 */
class FollowCallback4 extends ApiAsyncTask<FmFollow> {
	final ChannelCategoryFragment2 fragment;
	final int follow;
	final int fmid;
	FollowCallback4(ChannelCategoryFragment2 fragment,
			Fragment frag, int follow, int fmid) {
		super(frag);
		this.fragment = fragment;
		this.follow = follow;
		this.fmid = fmid;
	}

	@Override
	protected void onSuccess(FmFollow result) {
		super.onSuccess(result);
		if (follow == 0)
			CommonUtils.showToast(fragment.getActivity(), "加入成功");
		else
			CommonUtils.showToast(fragment.getActivity(), "取消成功");
		// Every loaded item is checked, not just the first match. Each item with id fmid gets
		// isjoin 1 if follow was 0, otherwise 0, and the redraw refreshes its join button and tag.
		for(int i=0; i<fragment.fmAdapter.getItems().size();i++)
			if(fragment.fmAdapter.getItem(i).id_==fmid)
				fragment.fmAdapter.getItem(i).setIsjoin(follow == 0 ? 1 : 0);
		fragment.listView.notifyDataChangedAll();
	}

	@Override
	protected void onError(int errorCode, String message) {
		super.onError(errorCode, message);
		CommonUtils.showToast(fragment.getActivity(), message);
	}
}
