package com.zenvivel.venus.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvivel.venus.model.UsercenterDeletephoto;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Same handling as DeletePhotoCallback, for the user-center delete call: on success it drops the
 * photo locally, then rebuilds the pager or finishes.
 */
class UserDeleteCallback extends ApiAsyncTask<UsercenterDeletephoto> {

	final PhotoDetailActivity activity;
	final int deletedId;
	final int listIndex;
	
	UserDeleteCallback(PhotoDetailActivity activity, Context context, int deletedId, int listIndex) {
		super(context);
		this.activity = activity;
		this.deletedId = deletedId;
		this.listIndex = listIndex;
	}
	
	@Override
	protected void onSuccess(UsercenterDeletephoto t) {
		super.onSuccess(t);
		// Skips all work once the activity is finishing, because the reply is asynchronous.
		if (activity.isFinishing()) {
			return;
		}
		
		activity.resultChanged = true;
		Toast result_success = Toast.makeText(activity, "删除成功",
				Toast.LENGTH_SHORT);
		result_success.setGravity(Gravity.CENTER, 0, 0);
		result_success.show();

		// Records the deleted id and sets photoDeleted before the list changes.
		activity.photoIds.add(deletedId);

		if (listIndex < activity.photoUrls.size()) {
			activity.photoUrls.remove(listIndex);
		}

		// The sizes are read before removal. With one photo left at position 0, the list is
		// cleared and the activity finishes with RESULT_OK. With more photos, the deleted one is
		// removed and position steps back by one when it stood at or after it.
		if (listIndex != activity.photos.size() - 1) {
			activity.photos.remove(listIndex);
			if (activity.position > listIndex) {
				activity.position = activity.position - 1;
			}
			activity.initPager();
		} else {
			if (activity.photos.size() > 0) {
				if (activity.photos.size() - 1 == 0) {
					activity.photos.clear();
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else {
					activity.photos.remove(listIndex);
					if (activity.position >= listIndex) {
						activity.position = activity.position - 1;
					}
					activity.initPager();
				}
			}
		}
	}
	
	@Override
	protected void onError(int status, String message) {
		super.onError(status, message);
		if (activity.isFinishing()) {
			return;
		}
		
		Toast result_success = Toast.makeText(activity, message,
				Toast.LENGTH_SHORT);
		result_success.setGravity(Gravity.CENTER, 0, 0);
		result_success.show();
	}
}
