/*
 * Applies a followed-user page to InviteFriendsActivity. It copies the paging markers into the
 * adapter, replaces or extends the items and turns load-more on only when the selected index is 0.
 * It then appends the users to followList and ends loading. Success and error both stop early once
 * the activity is finishing.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Context;

import com.zenvivel.venus.model.FeedsGetfollowlist;
import com.zenvivel.venus.model.FeedsGetfollowlist.FeedsGetfollowlistData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class InviteFriendsLoadCallback extends ApiAsyncTask<FeedsGetfollowlist> {

	final InviteFriendsActivity activity;
	final boolean refresh;

	InviteFriendsLoadCallback(InviteFriendsActivity activity, Context context, boolean refresh) {
		super(context);
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	protected void handleSuccess(FeedsGetfollowlist response) {
		super.handleSuccess(response);
		if (activity.isFinishing()) {
			return;
		}
		FeedsGetfollowlistData data = response.getData();
		activity.adapter.setHighlightIndex(data.getPage());
		activity.adapter.setSinceId(data.getMaxid());
		activity.adapter.setFirstId(data.getSinceid());
		activity.adapter.setLastId(data.getLastpage());
		// A refresh clears the adapter, but followList below is still appended to rather than
		// cleared.
		if (refresh) {
			activity.adapter.clear();
		}
		activity.adapter.addAll(data.getLists());
		if (activity.adapter.getSelectedIndex() == 0) {
			activity.listFragment.getPullList().setOnLoadMoreListener(activity.scrollListener);
		} else {
			activity.listFragment.getPullList().setOnLoadMoreListener(null);
		}

		// followList is the full set the search listener puts back into the adapter when the query
		// is empty.
		activity.followList.addAll(data.lists);
		activity.listFragment.getPullList().finishLoad();

		activity.listFragment.setLoadingComplete(true);
	}

	@Override
	protected void onError(int errorCode, String msg) {
		super.onError(errorCode, msg);
		if (activity.isFinishing()) {
			return;
		}
		// Loading is marked complete even on error, then the server message is shown.
		activity.listFragment.setLoadingComplete(true);
		CommonUtils.showToast(activity, msg);
	}

}
