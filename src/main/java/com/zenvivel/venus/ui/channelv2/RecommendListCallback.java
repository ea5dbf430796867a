/*
 * Handles one page of recommended channels. It updates the paging ids and attaches the adapter on
 * the first reply. It then replaces or extends both the stored data and the adapter items, and
 * ends the list's loading state.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmUrecommendlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class RecommendListCallback extends ApiAsyncTask<FmUrecommendlist> {
	final ChannelRecommendFragment3 host;
	final boolean reset;
	RecommendListCallback(ChannelRecommendFragment3 host, Context context,
			boolean reset) {
		super(context);
		this.host = host;
		this.reset = reset;
	}


	@Override
	protected void onSuccess(FmUrecommendlist cf) {
		super.onSuccess(cf);
		host.setListShown(true);
		 
		FmUrecommendlist.FmUrecommendlistData rdata = cf.data;
		host.recommendAdapter.setLastId(rdata.lastpage);
		host.recommendAdapter.setSinceId(rdata.page);
		 
		// Both success and failure attach the adapter if none is set yet.
		if (host.getListAdapter() == null) {
			host.setListAdapter(host.recommendAdapter);
		}

		// A reset clears the adapter and takes the new data as a whole. Otherwise the new items
		// are appended to the stored list. Either way, the adapter receives only this page's
		// items.
		if (reset) {
			host.recommendAdapter.clear();
			host.recommendData = rdata;
		} else {
			host.recommendData.recomments.addAll(rdata.recomments);
		}
		host.recommendData.setLastpage(rdata.lastpage);
		host.recommendData.setPage(rdata.page);
		
		host.recommendAdapter.addAll(rdata.recomments);

		host.getListView().onLoadComplete();
		// Load-more is switched off when the adapter's selected index is 1 and switched on
		// otherwise.
		host.getListView().setOnLoadMoreListener(
				host.recommendAdapter.getSelectedIndex() == 1 ? null : host.loadMoreListener);
	}

	@Override
	protected void onError(int status, String reason) {
		super.onError(status, reason);
		// On failure the stored data stays unchanged, and the list is still shown with its loading
		// footer ended.
		if (host.getListAdapter() == null) {
			host.setListAdapter(host.recommendAdapter);
		}
		host.setListShown(true);
		host.getListView().onLoadComplete();
	}
}
