/*
 * Applies a page of the user's blacklist to SettingBlackListActivity. It stores the paging cursors
 * in the activity's loader, adds the rows, ends the load-more state and turns pulling back on. The
 * load-more listener is attached again only while the loader's selected index is not 1.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterBlacklist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class BlackListCallback extends ApiAsyncTask<UsercenterBlacklist> {
	final SettingBlackListActivity activity;
	final boolean loadMore;
	
	BlackListCallback(SettingBlackListActivity activity,Context context, boolean loadMore){
		super(context);
		this.activity = activity;
		this.loadMore = loadMore;
	}
	
	@Override
	protected void onSuccess(UsercenterBlacklist result) {
		super.onSuccess(result);
		// The cursors are stored before the isFinishing check, so they update even while the
		// screen closes.
		activity.loader.setLastId(result.data.lastpage);
		activity.loader.setSinceId(result.data.page);
		if(!activity.isFinishing()){
			// A true loadMore clears the current rows first, so this page replaces the list
			// instead of extending it.
			if(loadMore){
				activity.loader.clear();
			}
			activity.loader.addAll(result.data.lists);
			activity.listFragment.getListView().onLoadComplete();
			activity.listFragment.setPullEnabled(true);
			activity.listFragment.getListView().setOnLoadMoreListener(activity.loader.getSelectedIndex()!=1?activity.listListener:null);
		}
	}
	
	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		// The list is shown after a failure too.
		activity.listFragment.setPullEnabled(true);
		CommonUtils.showToast(activity, message);
	}
}
