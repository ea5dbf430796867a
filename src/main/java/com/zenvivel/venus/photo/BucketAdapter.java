/*
 * List adapter for photo buckets that gives each row a BucketItemHolder built around the owning
 * BucketListFragment, which supplies the activity.
 */
package com.zenvivel.venus.photo;

import com.android.lib.photo.PhotoBucket;
import com.android.lib.ui.BaseListAdapter;
import com.android.lib.ui.ItemView;

public class BucketAdapter extends BaseListAdapter<PhotoBucket> {

	final BucketListFragment fragment;
	
	public BucketAdapter(BucketListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected ItemView<PhotoBucket> createItemView() {
		return new BucketItemHolder(fragment);
	}

	

}
