/*
 * Switches the search mode when a radio button is checked. It sets searchType, shows that mode's
 * adapter with whatever rows it already holds, and changes the field's hint.
 */
package com.zenvivel.venus.ui.gankv2;

import android.widget.RadioGroup;

import com.zenvivel.venus.R;

class SearchTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

	final SearchFragment owner;
	
	SearchTypeChangeListener(SearchFragment owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.square_search_channel:
			owner.searchType = 2;
			owner.getListView().setAdapter(owner.fmAdapter);
			// Load-more is turned off on every switch; a later search reply for the mode
			// reattaches it when its lastpage value is 0.
			owner.getListView().setOnLoadMoreListener(null);
			owner.searchEdit.setHint("输入频道名称");
			break;
		case R.id.square_search_argues:
			owner.searchType = 1;
			owner.getListView().setAdapter(owner.questionAdapter);
			owner.getListView().setOnLoadMoreListener(null);
			owner.searchEdit.setHint("输入杠题名称");
			break;
		case R.id.square_search_friends:
			owner.searchType = 0;
			owner.getListView().setAdapter(owner.friendsAdapter);
			owner.getListView().setOnLoadMoreListener(null);
			owner.searchEdit.setHint("输入杠友名称");

			break;
		}
	}
}
