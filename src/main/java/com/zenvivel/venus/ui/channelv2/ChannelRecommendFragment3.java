/*
 * Shows a paged list of recommended fms from fm/urecommendlist. RecommendListCallback fills
 * recommendAdapter, and RecommendMoreListener handles load-more. initContent installs the adapter
 * and requests page one, and setListShownInternal reissues the request with its own flags. Joining
 * or leaving goes through followFm and FollowCallback, and a changed result from the single-fm
 * screen reloads the list.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;

import com.android.lib.core.HostState;
import com.zenvivel.venus.widget.PullStateListener;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.FmUrecommendlist;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;

public class ChannelRecommendFragment3 extends
		GankBaseListFragment<Common.FmInfo> {

	/** itemsAdapter under its own type, as RecommendListCallback fills it. */
	RecommendAdapter2 recommendAdapter;

	PullStateListener loadMoreListener = new RecommendMoreListener(this);

	Context getViewContext() {
		return getActivity();
	}

	HostState getImageContext() {
		return getImageCache();
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		getListView().setDividerHeight(0);
		getListView().setSelector(
				getResources().getDrawable(R.drawable.home_translucent_black));
		getListView().setOnRefreshListener(bottomListener);

		// Both fields refer to the same adapter. It must be set before loadRecommend, which reads
		// itemsAdapter's highlight index when not refreshing.
		itemsAdapter = recommendAdapter = new RecommendAdapter2(this, getActivity());
		setListShown(false);
		loadRecommend(true, true);
	}

	@Override
	public void setListShownInternal(boolean shown, boolean animate) {
		super.setListShownInternal(shown, animate);
		// shown is passed as refresh, so showing the list reloads page one. onActivityResult
		// relies on this to reload after a change.
		loadRecommend(shown, animate);
	}

	View.OnClickListener itemClickListener = new RecommendItemClickListener(
			this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ChannelCategoryFragment2.requestCode) {
			if (data != null
					&& data.getBooleanExtra(ChannelCategoryFragment2.isChangedExtra, false)) {
				setListShownInternal(true, true);
			}
		}
	}

	FmUrecommendlist.FmUrecommendlistData recommendData;

	void loadRecommend(boolean refresh, boolean animate) {
		ApiAsyncTask<FmUrecommendlist> request = new RecommendListCallback(
				this, getActivity(), refresh);
		FmUrecommendlist.Input inputParams = new FmUrecommendlist.Input();
		// -1 asks for the first page. Otherwise it asks for the page after itemsAdapter's highlight
		// index.
		inputParams.setStartpage(refresh ? -1 : itemsAdapter.getHighlightIndex() + 1);
		request.send("fm/urecommendlist", inputParams);
	}

	void followFm(int fmid, int follow) {
		// FollowCallback gets the original follow value, while the request sends its inverse: 0
		// becomes 1, and anything else becomes 0.
		ApiAsyncTask<FmFollow> request = new FollowCallback(this, this, follow,
				fmid);
		FmFollow.Input inputParams = new FmFollow.Input();
		inputParams.setFmid(fmid);
		// 切换加入状态
		inputParams.setFollow(follow == 0 ? 1 : 0);
		request.send("fm/follow", inputParams);
	}
}
