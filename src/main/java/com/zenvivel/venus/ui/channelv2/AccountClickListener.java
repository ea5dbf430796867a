/*
 * Click handler bound to one topic row's author name. On click it opens the user center for that
 * item's account id, with the adapter's activity as the launching context.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmtopicsUtopiclist.FmtopicsUtopiclistDataList;
import com.zenvivel.venus.utli.CommonUtils;

class AccountClickListener implements android.view.View.OnClickListener {

	final TopicListAdapter2 adapter;
	final FmtopicsUtopiclistDataList item;

	AccountClickListener(TopicListAdapter2 adapter, FmtopicsUtopiclistDataList item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openUserCenter(adapter.activity, item.accountid);
	}
}
