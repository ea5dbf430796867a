/*
 * Forwards a tap on a feed row's follow area to the fragment's followFm with the row position and
 * item; the follow logic itself stays in the fragment.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$FeedHomeInfo;

class FeedItemDetailListener implements View.OnClickListener {

	final FeedListAdapter adapter;
	Common$FeedHomeInfo info;
	int position;

	FeedItemDetailListener(FeedListAdapter adapter, int position, Common$FeedHomeInfo info) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		adapter.fragment.followFm(position, info);

	}

}
