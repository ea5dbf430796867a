/*
 * Handles the response of a comment-list request for GankDetailFragment2 by writing the page into
 * the owner's commentAdapter and list state. A first page (page 1 or lower) clears the adapter,
 * restores the question title and prepends the top comments, while later pages are only appended.
 * The paging fields of the response are copied into the adapter, and its selected index then
 * decides whether load-more stays attached. With showProgress true, success also shows the
 * auto-play controls and restarts auto play.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.venus.model.TopiccommentsGethlist;
import com.zenvivel.venus.model.TopiccommentsGethlist;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class QuestionCommentsCallback extends
		ApiAsyncTask<TopiccommentsGethlist> {

	final boolean showProgress;
	final GankDetailFragment2 owner;

	QuestionCommentsCallback(GankDetailFragment2 owner, Fragment fragment, boolean po) {
		super(fragment);
		this.owner = owner;
		this.showProgress = po;
	}
	
	@Override
	protected void onSuccess(TopiccommentsGethlist result) {
		TopiccommentsGethlist.TopiccommentsGethlistData data = result.data;

		// First page resets the list and title. featuredCount counts the top comments placed first,
		// e.g. 3 tops fill rows 0 to 2; hasMoreFeatured takes istopsmore.
		if (data.page <= 1) {
			owner.commentAdapter.clear();
			owner.actionBarHelper.setTitle(owner.topicData.question);
			owner.featuredCount = 0;
			owner.hasMoreFeatured = data.istopsmore;
			// 如果有精彩评论，则加到列表前面
			if (data.tops.size() > 0) {
				owner.filterCheckBox.setVisibility(View.VISIBLE);
				owner.featuredCount = data.tops.size();
				// The tops go into data.comments before the addAll below, so they land ahead of
				// the page's ordinary comments in one insert.
				data.comments.addAll(0, data.tops);
			} else {
				owner.filterCheckBox.setVisibility(View.GONE);
			}
		}

		owner.commentAdapter.addAll(data.comments);
		owner.commentAdapter.setSelectedIndex(data.lastpage);
		owner.commentAdapter.setMaxId(data.getMaxid());
		owner.commentAdapter.setHighlightIndex(data.getPage());
		owner.commentAdapter.setFirstId(data.getSinceid());

		// Stops whichever pull or load-more indicator started the request.
		owner.listView.onRefreshComplete();
		owner.listView.onLoadMoreComplete();

		// The selected index holds the response's lastpage flag; 1 means no more pages, so
		// load-more is detached.
		if (owner.commentAdapter.getSelectedIndex() == 1) {
			owner.listView.setOnLoadMoreListener(null);
			owner.canLoadMore = false;
		} else {
			owner.listView.setOnLoadMoreListener(owner.refreshListener);
			owner.canLoadMore = true;
		}
		if (owner.getActivity() != null) {
			((GankActivity) owner.getActivity()).setRefreshProgress(false);
		}

		if (showProgress) {
			owner.praiseLayout.setVisibility(View.VISIBLE);
			owner.praiseLayout.setSelected(true);
			owner.statusText.setText("停止");
			owner.autoPlayerLayout.setVisibility(View.VISIBLE);
			CommentMenuFragment.bubblePlaying = true;
			owner.restartAutoPlay();
		}
	}

	@Override
	protected void onError(int errno, String error) {
		CommonUtils.showToast(owner.getActivity(), error);
		if (owner.getActivity() != null) {
			((GankActivity) owner.getActivity()).setRefreshProgress(false);
		}
	}

}
