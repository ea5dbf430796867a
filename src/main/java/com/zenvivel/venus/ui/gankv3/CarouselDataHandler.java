/*
 * Receives the carousel result posted as message 0. On the first delivery it creates the
 * fragment's CarouselAdapter; on later deliveries it passes the new data to that adapter, which
 * rebuilds its pages. Any other message code is ignored.
 */
package com.zenvivel.venus.ui.gankv3;

import android.os.Handler;
import android.os.Message;

import com.zenvivel.venus.model.TopicsTpsquare;

/**
 * 轮播图数据处理
 */
class CarouselDataHandler extends Handler {

	final FeedHomeFragment fragment;

	CarouselDataHandler(FeedHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// 初始化轮播图
			TopicsTpsquare result = (TopicsTpsquare) msg.obj;
			if (fragment.feedHelper == null) {
				fragment.feedHelper = new CarouselAdapter(fragment, result.data);
			} else {
				fragment.feedHelper.setData(result.data);
			}
		}
	}

}
