/*
 * Click handler for a topic row's picture. It passes that item's photo value to the adapter's
 * activity through showPhoto.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmtopicsUtopiclist.FmtopicsUtopiclistDataList;

class PhotoClickListener implements android.view.View.OnClickListener {

	final TopicListAdapter2 adapter;
	final FmtopicsUtopiclistDataList item;

	PhotoClickListener(TopicListAdapter2 adapter, FmtopicsUtopiclistDataList item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.showPhoto(item.photo);
	}
}
