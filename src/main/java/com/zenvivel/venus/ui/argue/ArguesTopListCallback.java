package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ArguesGettoplist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ArguesTopListCallback extends ApiAsyncTask<ArguesGettoplist> {
	final ArguesTopListFragment owner;

	ArguesTopListCallback(ArguesTopListFragment paramArguesTopListFragment,
			Fragment paramFragment) {
		super(paramFragment);
		this.owner = paramArguesTopListFragment;
	}

	/**
	 * Page 1 or lower replaces the list, and later pages are appended to it.
	 */
	@Override
	protected void onSuccess(ArguesGettoplist paramArguesGettoplist) {
		super.onSuccess(paramArguesGettoplist);
		ArguesGettoplist.ArguesGettoplistData localArguesGettoplistData = paramArguesGettoplist.data;
		this.owner.adapter2.setSinceId(localArguesGettoplistData.getSinceid());
		this.owner.adapter2.setPage(localArguesGettoplistData.getMaxid());
		this.owner.adapter2.setLastPage(localArguesGettoplistData.getLastpage());
		this.owner.adapter2.setPage(localArguesGettoplistData.getPage());
		if (localArguesGettoplistData.getPage() <= 1) {
			this.owner.adapter2.clear();
		}
		if (this.owner.getAdapter2() == null)
			this.owner.setListAdapter(this.owner.adapter2);
		this.owner.adapter2.addAll(localArguesGettoplistData.getQuestions());
		this.owner.getListView().onRefreshComplete();

		// A lastpage of 1 marks the final page and removes the load-more listener. Any other value
		// keeps paging enabled.
		if (this.owner.adapter2.getLastPage() != 1) {
			this.owner.getListView().setOnLoadMoreListener(
					this.owner.scrollListener2);
		} else if (this.owner.adapter2.getLastPage() == 1) {
			this.owner.getListView().setOnLoadMoreListener(null);
		}
		this.owner.setListShown(true);
	}

	/**
	 * On failure the adapter is still attached and the list shown, so the list appears even
	 * without new rows.
	 */
	@Override
	protected void onError(int paramInt, String paramString) {
		super.onError(paramInt, paramString);
		if (this.owner.getAdapter2() == null) {
			this.owner.setListAdapter(this.owner.adapter2);
		}

		this.owner.setListShown(true);
		this.owner.getListView().onRefreshComplete();
	}

}
