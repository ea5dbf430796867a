/*
 * Handles the server's reply to deleting a photo from the viewer. On success, unless the activity
 * is finishing, it marks the result as changed, shows a toast and records the deleted id. It then
 * removes the photo from the url and photo lists and adjusts the current position before
 * rebuilding the pager, or closes the viewer once no photo is left. On error it shows the server's
 * message.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvivel.venus.model.SubjectsDeletephoto;
import com.zenvivel.venus.utli.ApiAsyncTask;

class DeletePhotoCallback extends ApiAsyncTask<SubjectsDeletephoto> {

	final PhotoDetailActivity activity;
	final int deletedId;
	final int listIndex;
	
	DeletePhotoCallback(PhotoDetailActivity activity, Context context, int deletedId, int listIndex) {
		super(context);
		this.activity = activity;
		this.deletedId = deletedId;
		this.listIndex = listIndex;
	}
	
	@Override
	protected void onSuccess(SubjectsDeletephoto t) {
		super.onSuccess(t);
		if (activity.isFinishing()) {
			return;
		}
		
		activity.resultChanged = true;
		Toast result_success = Toast.makeText(activity, "删除成功",
				Toast.LENGTH_SHORT);
		result_success.setGravity(Gravity.CENTER, 0, 0);
		result_success.show();
		
		activity.photoIds.add(deletedId);
		
		// The bound check skips removal when photoUrls has no entry at listIndex.
		if (listIndex < activity.photoUrls.size()) {
			activity.photoUrls.remove(listIndex);
		}

		// Both size checks use the size before removal. For example, with 3 photos, deleting index
		// 0 takes this branch, and a position of 2 becomes 1.
		if (listIndex != activity.photos.size() - 1) {
			activity.photos.remove(listIndex);
			if (activity.position > listIndex) {
				activity.position = activity.position - 1;
			}
			activity.initPager();
		} else {
			if (activity.photos.size() > 0) {
				// This is reached only when exactly one photo remains and it is the one deleted.
				if (activity.photos.size() - 1 == 0) {
					activity.photos.clear();
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else {
					activity.photos.remove(listIndex);
					// The test is >= here because deleting the last item while it is shown must
					// move position onto the new last index. For example, with 3 photos, deleting
					// index 2 at position 2 leaves position 1.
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
