/*
 * Shows photo buckets as a four-column grid inside the host activity and passes taps back to it.
 * setupView must run first: it stores the activity that setupActionBar and the item holders read,
 * and it creates the adapter that onBucketsLoaded fills.
 */
package com.zenvivel.venus.photo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.android.lib.photo.PhotoBucket;
import com.android.lib.photo.PhotoBucketsActivity;
import com.android.lib.photo.PhotoBucketsDelegate;
import com.android.lib.app.HostActivity;
import com.android.lib.util.UiUtils;
import com.zenvivel.venus.R;

import java.util.ArrayList;

public class BucketListFragment implements OnItemClickListener, PhotoBucketsDelegate {

	Activity activity;
	BucketAdapter adapter;
	
	@Override
	public void setupView(Activity activity) {
		this.activity = activity;
		
		// The activity must be a HostActivity or this cast throws; setupActionBar sets a different
		// background on the action bar later, so whichever of the two calls runs last decides it.
		HostActivity host = (HostActivity) activity;
		host.getSupportActionBar().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.topbar_black));
		
		GridView gridView = new GridView(activity);
		// The 5dp padding and 10dp spacings are turned into pixels for the current screen density.
		int padding = UiUtils.dip2px(5.0F, activity);
		gridView.setPadding(padding, padding, padding, padding);
		gridView.setId(R.id.bucket_gv);
		gridView.setNumColumns(4);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setVerticalSpacing(UiUtils.dip2px(10.0F, activity));
		gridView.setHorizontalSpacing(UiUtils.dip2px(10.0F, activity));
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnItemClickListener(this);
		activity.setContentView(gridView);
		
		adapter = new BucketAdapter(this);
		gridView.setAdapter(adapter);
	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are forwarded only when the host is a PhotoBucketsActivity; in any other activity
		// they are ignored.
		if (activity instanceof PhotoBucketsActivity) {
			((PhotoBucketsActivity)activity).onBucketItemClick(parent, view, position, id);
		}
		
	}

	@Override
	public void setupActionBar(android.support.v7.app.ActionBar actionBar) {
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.action_bar_bg));
		actionBar.setTitle("\u7167\u7247");
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onBucketsLoaded(ArrayList<PhotoBucket> buckets) {
		// A null list is ignored, so the grid keeps whatever it showed before.
		if (buckets != null) {
			adapter.setData(buckets);
		}
	}

}
