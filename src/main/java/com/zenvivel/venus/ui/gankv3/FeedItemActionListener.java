/*
 * Forwards a tap on a feed row's action area to the fragment's toggleUp with the row position and
 * item. It does this only for view types 0, 1 and 2, so the "more" row (type 3) ignores the tap.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$FeedHomeInfo;

class FeedItemActionListener implements View.OnClickListener {

	final FeedListAdapter adapter;
	Common$FeedHomeInfo info;
	int position;

	FeedItemActionListener(FeedListAdapter adapter, int position, Common$FeedHomeInfo info) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		switch (adapter.getItemViewType(position)) {
		case 0:
		case 1:
		case 2:
			adapter.fragment.toggleUp(position, info);
			break;
		}

	}

}
