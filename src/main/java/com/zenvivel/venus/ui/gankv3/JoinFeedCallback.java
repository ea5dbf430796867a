/*
 * Completes a join request for a channel feed row. On error it shows a failure toast. On success
 * it flips the joined flag of the item at the stored position and refreshes the list.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.Common$FeedHomeInfo;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class JoinFeedCallback extends ApiAsyncTask<FmFollow> {

	final FeedHomeFragment fragment;
	Common$FeedHomeInfo info;
	int position;

	JoinFeedCallback(FeedHomeFragment fragment, Fragment host, int position,
			Common$FeedHomeInfo info) {
		super(host);
		this.fragment = fragment;
		this.position = position;
		this.info = info;
	}

	@Override
	protected void onError(int code, String msg) {
		super.onError(code, msg);
		CommonUtils.showToast(fragment.getActivity(), "加入失败");
	}

	@Override
	protected void onSuccess(FmFollow result) {
		super.onSuccess(result);
		Common$FeedHomeInfo tempInfo = fragment.feedAdapter
				.getItem(position);
		// 切换加入状态
		tempInfo.detail.joined = info.detail.joined == 0 ? 1 : 0;
		fragment.feedAdapter.refresh();
	}
}
