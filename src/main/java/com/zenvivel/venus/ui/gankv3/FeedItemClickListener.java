/*
 * Handles a tap on a feed row's user area. It first records the tapped position, the detail rid
 * and the feed type on the fragment. It then opens the item through the fragment's onItemClick for
 * view types 0 and 1, or opens the channel screen with the item's fmid for type 2.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.model.Common$FeedHomeInfo;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;

class FeedItemClickListener implements View.OnClickListener {
	final FeedListAdapter adapter;
	Common$FeedHomeInfo info;
	int position;

	FeedItemClickListener(FeedListAdapter adapter, int position, Common$FeedHomeInfo info) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		// These fields are written before dispatch, so onItemClick runs with them already updated
		// for this row.
		adapter.fragment.pendingPosition = position;
		adapter.fragment.upMessageType = info.detail.rid;
		adapter.fragment.currentType = info.ftype;
		switch (adapter.getItemViewType(position)) {
		case 0:
		case 1:
			adapter.fragment.onItemClick(view, false, adapter.fragment.feedAdapter);
			break;
		case 2:
			Intent intent = new Intent(adapter.fragment.getActivity(),
					ChannelSingleActivity.class);
			intent.putExtra("extra_fmid", info.detail.fmid);
			adapter.fragment.startActivity(intent);
			break;
		}
	}
}
