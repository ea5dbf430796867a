/*
 * Fills GankDetailFragment2's comment list with a page of top comments. A first page clears the
 * list and sets a fixed title; each page is appended, its paging fields copied, and the adapter
 * attached if the list has none. With showProgress, success also turns on the auto-play controls
 * and restarts auto play.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.venus.model.TopiccommentsGethtoplist;
import com.zenvivel.venus.model.TopiccommentsGethtoplist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class TopCommentsCallback extends
		ApiAsyncTask<TopiccommentsGethtoplist> {

	final boolean showProgress;
	final GankDetailFragment2 owner;

	TopCommentsCallback(GankDetailFragment2 owner, Fragment fragment, boolean po) {
		super(fragment);
		this.owner = owner;
		this.showProgress = po;
	}

	@Override
	protected void onSuccess(TopiccommentsGethtoplist result) {
		TopiccommentsGethtoplist.TopiccommentsGethtoplistData data = result.data;
		// Reset on every page, since this list has no prepended top block.
		owner.featuredCount = 0;
		if (data.page <= 1) {
			owner.commentAdapter.clear();
			owner.actionBarHelper.setTitle("精彩评论");
		}

		owner.commentAdapter.addAll(data.topcomments);
		owner.commentAdapter.setSelectedIndex(data.lastpage);
		owner.commentAdapter.setMaxId(data.getMaxid());
		owner.commentAdapter.setHighlightIndex(data.getPage());
		owner.commentAdapter.setFirstId(data.getSinceid());

		owner.commentAdapter.notifyDataSetInvalidated();

		if (owner.listView.getAdapter() == null) {
			owner.listView.setAdapter(owner.commentAdapter);
		}
		// A selected index of 1 is the last-page flag and turns load-more off.
		if (owner.commentAdapter.getSelectedIndex() == 1) {
			owner.listView.setOnLoadMoreListener(null);
			owner.canLoadMore = false;
		} else {
			owner.listView.setOnLoadMoreListener(owner.refreshListener);
			owner.canLoadMore = true;
		}

		if (showProgress) {
			owner.praiseLayout.setVisibility(View.VISIBLE);
			owner.autoPlayerLayout.setVisibility(View.VISIBLE);
			owner.playButton.setSelected(true);
			owner.statusText.setText("停止");
			CommentMenuFragment.bubblePlaying = true;
			owner.restartAutoPlay();
		}
	}

	@Override
	protected void onError(int errno, String error) {
		// Errors only show a toast.
		CommonUtils.showToast(owner.getActivity(), error);
	}

}
