/*
 * Records the tapped search result as the selected account in BlackListChangeActivity, keeping its
 * id, nickname and row position. It then redraws the list so the checkboxes follow the new pick.
 */
package com.zenvivel.venus.ui.settings;

import android.view.View;

import com.zenvivel.venus.model.FriendsSearch;

class BlackListItemClickListener implements View.OnClickListener {
	final BlackListAdapter adapter;
	final FriendsSearch.FriendsSearchDataResult result;
	final int position;
	BlackListItemClickListener(BlackListAdapter adapter,FriendsSearch.FriendsSearchDataResult result,int position){
		this.adapter = adapter;
		this.result = result;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.selectedAccountId = result.accountid;
		adapter.activity.selectedNickname = result.nickname;
		adapter.activity.selectedPosition = position;
		adapter.activity.resultLoader.refresh();
	}
	
}
