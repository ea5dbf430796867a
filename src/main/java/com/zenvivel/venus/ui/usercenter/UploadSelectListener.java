package com.zenvivel.venus.ui.usercenter;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ImageView;

/**
 * Binds a gallery row of UserUploadPhotosActivity: the DATA column as a thumbnail into the image
 * cell, the _ID column as the selected mark (shown while the id is selected).
 */
class UploadSelectListener implements SimpleCursorAdapter.ViewBinder {
	final UserUploadPhotosActivity activity;

	UploadSelectListener(UserUploadPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		if (columnIndex == cursor.getColumnIndex(android.provider.MediaStore.Images.Media.DATA)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 4;
			((ImageView) view).setImageBitmap(BitmapFactory.decodeFile(cursor.getString(columnIndex), options));
			view.getLayoutParams().height = activity.itemSize;
			return true;
		}
		view.setVisibility(activity.selectedIds.contains(cursor.getLong(columnIndex)) ? View.VISIBLE : View.GONE);
		return true;
	}
}
