/*
 * List adapter over auto-play comment entries that holds its GankQuickPlayActivity; the load
 * callback and the voice task read its items by index.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Context;

import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.ArguesGetautoplaylist.ArguesGetautoplaylistDataComments;

class GankQuickPlayCommentAdapter extends BaseListAdapter<ArguesGetautoplaylistDataComments> {

	final GankQuickPlayActivity activity;

	GankQuickPlayCommentAdapter(GankQuickPlayActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
}
