/*
 * Grid adapter over a MediaStore image cursor supplied by PhotoSelectFragment. newView builds a
 * cell sized to the fragment's thumbSize and stores a PhotoItemHolder in its tag. bindView reuses
 * that holder to show a cached or freshly fetched thumbnail and the selection mark for the row's
 * file path.
 */
package com.zenvivel.venus.photo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.photo.PhotoMultiSelectActivity;
import com.zenvivel.venus.R;

class PhotoCursorAdapter extends ResourceCursorAdapter {

	final PhotoSelectFragment fragment;
	
	public PhotoCursorAdapter(PhotoSelectFragment fragment,Context context, Cursor c) {
		// The layout id -1 is never inflated because newView is overridden. Flags 0 turns off
		// auto-requery and content observing, so new data arrives only through swapCursor.
		super(context, -1, c, 0);
		this.fragment = fragment;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		PhotoItemHolder holder = new PhotoItemHolder(this);
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.select_photo_item, null);
		holder.thumbView = (ImageView) convertView.findViewById(R.id.photo_list_imageView);
		holder.checkView = (ImageView) convertView.findViewById(R.id.photo_selector);
		ViewGroup.LayoutParams  params = holder.thumbView.getLayoutParams();
		if (params != null) {
			params.width = fragment.thumbSize;
			params.height = fragment.thumbSize;
		}
		convertView.setTag(holder);
		return convertView;
	}



	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		PhotoItemHolder holder = (PhotoItemHolder) view.getTag();
		int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
		String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));

		
		
		// Thumbnails are cached by file path. On a miss, the mini thumbnail is fetched by row id
		// on the calling thread and stored for later binds.
		Bitmap bitmap = fragment.imageCache.getBitmap(path);
		if (bitmap == null) {
			holder.thumbView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
			bitmap = MediaStore.Images.Thumbnails.getThumbnail(fragment.activity.getContentResolver(), id, MediaStore.Images.Thumbnails.MINI_KIND, null);
			fragment.imageCache.putBitmap(path, bitmap);
		}

		holder.thumbView.setImageBitmap(bitmap);

		// The host activity must be a PhotoMultiSelectActivity; it reports whether this path is
		// selected.
		if (((PhotoMultiSelectActivity)fragment.activity).isSelected(path)) {
			holder.checkView.setImageResource(R.drawable.com_check_on2);
		} else {
			holder.checkView.setImageResource(R.drawable.com_check_off2);
		}
	}

}
