/*
 * Click handler for the delete action: it closes the activity's dialog if one is open, then asks
 * the activity to delete the photo at its current position.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

	final PhotoDetailActivity activity;
	
	DeleteClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.alertDialog != null) {
			activity.alertDialog.cancel();
		}
		// The index and the id are both read from the current position at click time, so they
		// refer to the same photo.
		activity.deletePhotoAt(activity.position,
				activity.photos.get(activity.position).getId_());
	}

}
