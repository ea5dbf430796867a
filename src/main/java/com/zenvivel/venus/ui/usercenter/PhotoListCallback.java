/*
 * Handles one page of the photo list. Unless the activity is finishing, it copies the page number,
 * last-page flag and max id into the activity and appends the new photos. It then refreshes the
 * title counter and tells the pager adapter that its data changed.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterPhotolist;
import com.zenvivel.venus.model.UsercenterPhotolist.UsercenterPhotolistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class PhotoListCallback extends ApiAsyncTask<UsercenterPhotolist> {

	final PhotoDetailActivity activity;
	
	PhotoListCallback(PhotoDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onError(int status, String message) {
		super.onError(status, message);
	}
	
	@Override
	protected void onSuccess(UsercenterPhotolist t) {
		super.onSuccess(t);
		
		if (activity.isFinishing()) {
			return;
		}
		
		UsercenterPhotolistData data = t.getData();
		
		activity.lastPage = data.lastpage;
		activity.pageIndex = data.page;
		activity.photoMaxId = data.maxid;
		// Photos are appended, not replaced, so each page extends the list the pager already
		// shows.
		activity.photos.addAll(data.data);
		// position + 1 is added as integers before the string join, so position 4 with 10 photos
		// gives "5 of 10".
		activity.actionBar.setTitle(activity.position + 1 + " of " + activity.photos.size());
		activity.photoPager.getAdapter().notifyDataSetChanged();
		
	}	
}
