/*
 * Receives the photo picked for the profile avatar. It stores the path on CompleteProfileActivity
 * and shows the image as a round head picture.
 */
package com.zenvivel.venus.ui.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.lib.photo.PhotoPickCallback;
import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;

class HeadPhotoCallback implements PhotoPickCallback {
	final CompleteProfileActivity activity;

	HeadPhotoCallback(CompleteProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoSelected(int requestCode, ArrayList<String> paths) {
		// Only the first path is used, and an empty or null list gives null. The activity's avatar
		// field is set even then.
		String path = paths != null && paths.size() > 0 ? paths.get(0) : null;
		this.activity.avatar = path;
		ImageView headView = (ImageView) this.activity.findViewById(R.id.complete_profile_user_head_view);
		// decodeFile gives null for a null path or an unreadable file, and then the head view
		// keeps its old image.
		Bitmap bitmap = BitmapFactory.decodeFile(path, null);
		if (bitmap != null) {
			// A corner radius of half the width makes a square bitmap fully round.
			headView.setImageBitmap(CommonUtils.toRoundedCorners(bitmap, bitmap.getWidth() / 2));
		}
	}

}
