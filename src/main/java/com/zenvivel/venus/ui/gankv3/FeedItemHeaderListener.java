/*
 * Passes a tap on a feed row's avatar to the fragment's onAvatarClick with that row's item; unlike
 * the other row listeners, it keeps no position.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$FeedHomeInfo;

class FeedItemHeaderListener implements View.OnClickListener {

	final FeedListAdapter adapter;
	Common$FeedHomeInfo info;

	FeedItemHeaderListener(FeedListAdapter adapter, Common$FeedHomeInfo info) {
		super();
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		adapter.fragment.onAvatarClick(info);
	}

}
