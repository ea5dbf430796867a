/*
 * Handles a tap on a feed row's topic area according to its view type. Question rows may open the
 * review detail screen, mood rows go through the fragment's onItemClick, and channel rows open the
 * channel screen. After dispatch it stores the row position, the detail rid and the feed type on
 * the fragment.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvivel.venus.model.Common$FeedHomeInfo;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;

class FeedItemTapListener implements View.OnClickListener {

	final FeedListAdapter adapter;
	Common$FeedHomeInfo info;
	int position;

	FeedItemTapListener(FeedListAdapter adapter, int position, Common$FeedHomeInfo info) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		switch (adapter.getItemViewType(position)) {
		case 0:
			// 602/603且rtype为2时进入评论详情
			if ((info.ftype == 603 || info.ftype == 602) && info.detail.rtype == 2) {
				Intent intent = new Intent(adapter.fragment.getActivity(),
						GankReviewDetailsPageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("question_id", info.detail.rid);
				// rcmtid is stored under both the revivew_id and comment_id keys.
				bundle.putInt("revivew_id", info.detail.rcmtid);
				bundle.putString("repley_avatar", info.fby.avatar);
				bundle.putString("repley_nickName", info.fby.nickname);
				bundle.putInt("comment_id", info.detail.rcmtid);
				bundle.putInt("question_type", 2);
				// Example: ftype 603 gives join_type_against 3, and ftype 602 gives 2.
				bundle.putInt("join_type_against", info.ftype == 603 ? 3 : 2);
				bundle.putBoolean("isgoganker", true);
				bundle.putInt("select_accountid", info.fby.accountid);
				intent.putExtras(bundle);
				adapter.fragment.activity.startActivity(intent);
			} else {
				// Type-0 rows without that ftype and rtype combination take the same path as type
				// 1.
				adapter.fragment.onItemClick(view, true, adapter.fragment.feedAdapter);
			}
			break;
		case 1:
			adapter.fragment.onItemClick(view, true, adapter.fragment.feedAdapter);
			break;
		case 2:
			Intent intent = new Intent(adapter.fragment.getActivity(),
					ChannelSingleActivity.class);
			intent.putExtra("extra_fmid", info.detail.fmid);
			adapter.fragment.startActivity(intent);
			break;
		}
		// These are written after dispatch, so onItemClick above still sees the values left by the
		// previous tap.
		adapter.fragment.pendingPosition = position;
		adapter.fragment.upMessageType = info.detail.rid;
		adapter.fragment.currentType = info.ftype;

	}

}
