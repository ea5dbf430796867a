/*
 * Drives the multi-select photo grid for a PhotoMultiSelectActivity. setupView installs the
 * layout, cache and adapter. After that, the loader callbacks swap image cursors into the adapter,
 * taps toggle a path's selection in the activity, and onSelectionChanged rewrites the counter
 * text.
 */
package com.zenvivel.venus.photo;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.image.ImageCache;
import com.android.lib.photo.PhotoMultiSelectActivity;
import com.android.lib.photo.PhotoMultiSelectDelegate;
import com.android.lib.photo.SelectState;
import com.android.lib.util.UiUtils;
import com.zenvivel.venus.R;

public class PhotoSelectFragment implements OnItemClickListener, PhotoMultiSelectDelegate {

	PhotoCursorAdapter adapter;
	TextView tipView;
	int thumbSize;
	ImageCache imageCache;
	Activity activity;

	@Override
	public void setupView(Activity activity) {
		this.activity = activity;
		activity.setContentView(R.layout.useruploadphoto);
		// The activity must be an ActionBarActivity for this cast. The adapter reads thumbnails
		// from this cache, keyed by file path.
		this.imageCache = ImageCache.getInstance(((android.support.v7.app.ActionBarActivity)activity).getSupportFragmentManager());
		
		// Computed once: three columns share the screen width minus 18dp. At 1080 px wide and
		// density 3, (1080 - 54) / 3 gives 342 px per side. It must be set before the adapter
		// creates cells.
		if (thumbSize == 0) {
			thumbSize = (activity.getResources().getDisplayMetrics().widthPixels - UiUtils.dip2px(18.0F, activity)) / 3;
		}
		GridView gridView = (GridView) activity.findViewById(R.id.photo_upload_list);
		tipView = (TextView) activity.findViewById(R.id.upload_photos_tip);
		// Starts with no cursor; rows appear when onLoadFinished swaps one in.
		adapter = new PhotoCursorAdapter(this, activity, null);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void setupActionBar(android.support.v7.app.ActionBar actionBar) {
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.action_bar_bg));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
	}

	@Override
	public void onSelectionChanged(int selectedNum, int availableNum) {
		// tipView is null until setupView has run, so earlier calls are skipped.
		if (tipView != null) {
			tipView.setText("\u5df2\u9009\u62e9" + selectedNum + "\u5f20\uff0c\u8fd8\u53ef\u9009\u62e9" + availableNum + "\u5f20");
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
		adapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> cursorLoader) {
		// Drops the adapter's cursor reference; swapCursor does not close the old cursor.
		adapter.swapCursor(null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Cursor cursor = (Cursor) parent.getItemAtPosition(position);
		String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		ImageView checkView = (ImageView) view.findViewById(R.id.photo_selector);
		SelectState state = ((PhotoMultiSelectActivity)activity).toggleSelect(path);
		// The check icon follows the state toggleSelect returns: HAS turns it off, NONE turns it
		// on, and any other state leaves it as it was.
		if (state == SelectState.HAS) {
			checkView.setImageResource(R.drawable.com_check_off2);
		} else if (state == SelectState.NONE) {
			checkView.setImageResource(R.drawable.com_check_on2);
		}
	}

}
