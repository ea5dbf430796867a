/*
 * Applies a successful auto-play list response to GankQuickPlayActivity. It copies the page and
 * last-page markers into the comment adapter, inserts the comments as loadType directs and picks
 * which comment index to show. It then shows that comment and resets loadType to 1 and loading to
 * false.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Context;

import com.zenvivel.venus.model.ArguesGetautoplaylist;
import com.zenvivel.venus.model.ArguesGetautoplaylist.ArguesGetautoplaylistData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class GankQuickPlayLoadCallback extends ApiAsyncTask<ArguesGetautoplaylist> {

	final GankQuickPlayActivity activity;
	final boolean locatePosition;

	GankQuickPlayLoadCallback(GankQuickPlayActivity activity, Context context, boolean shouldLocatePosition) {
		super(context);
		this.activity = activity;
		this.locatePosition = shouldLocatePosition;
	}

	@Override
	protected void handleSuccess(ArguesGetautoplaylist response) {
		CommonUtils.log("request ArguesGetautoplaylist success");
		ArguesGetautoplaylistData data = response.getData();
		activity.page = data.getPage();
		activity.commentAdapter.setHighlightIndex(activity.page);

		activity.commentAdapter.setLastId(data.getLastpage());
		// loadType 3 appends after the current items and 2 inserts at position 2. Any other value
		// adds none of the comments.
		if (activity.loadType == 3) {
			activity.commentAdapter.addAllAt(activity.commentAdapter.getCount(), data.getComments());
		} else if (activity.loadType == 2) {
			activity.commentAdapter.addAllAt(2, data.getComments());
		}
		if (locatePosition) {
			boolean temp = false;
			// The search runs only while gankTab is 0 and stops at the first comment whose id_
			// equals lastCommentId. Without a match, or with another tab, index falls back to 0.
			for (int i = 0; i < activity.commentAdapter.getCount() && activity.gankTab == 0; i++) {
				if (activity.commentAdapter.getItem(i).id_ == activity.lastCommentId) {
					activity.index = i;
					temp = true;
					break;
				}
			}
			if (!temp) {
				activity.index = 0;
			}
		} else {
			if (activity.loadType == 2) {
				// When not locating and loadType is 2, index becomes the number of new comments;
				// for example, 5 new comments give index 5.
				activity.index = data.getComments().size();
			}
		}
		activity.showCurrentComment();

		activity.loadType = 1; // restore load type
		activity.loading = false;
	}

}
