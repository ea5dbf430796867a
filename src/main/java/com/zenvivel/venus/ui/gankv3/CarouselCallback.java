/*
 * Requests the carousel data through an ApiAsyncTask bound to a host fragment. On success it posts
 * the result to the fragment's handler4 as message 0 instead of updating the adapter directly. On
 * error it shows the message text as a toast after the base handling.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopicsTpsquare;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 轮播图数据获取
 */
class CarouselCallback extends ApiAsyncTask<TopicsTpsquare> {

	final FeedHomeFragment fragment;

	CarouselCallback(FeedHomeFragment fragment, Fragment host) {
		super(host);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(TopicsTpsquare result) {
		// 交给Handler处理
		fragment.handler4.sendMessage(fragment.handler4.obtainMessage(0, result));
	}

	@Override
	protected void onError(int code, String msg) {
		super.onError(code, msg);
		CommonUtils.showToast(fragment.getActivity(), msg);
	}

}
