/*
 * Builds and fills one grid cell per photo bucket. createView inflates the cell and keeps its
 * thumbnail and name views in fields, and bindView then writes the bucket name and a micro
 * thumbnail into them, so each holder serves only the view it created.
 */
package com.zenvivel.venus.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.photo.PhotoBucket;
import com.android.lib.ui.ItemView;
import com.zenvivel.venus.R;

class BucketItemHolder implements ItemView<PhotoBucket> {
	
	final BucketListFragment fragment;
	
	ImageView thumbView;
	TextView nameView;
	
	BucketItemHolder(BucketListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public View createView(int position) {
		View content = LayoutInflater.from(fragment.activity).inflate(R.layout.photo_buckets_item, null, false);
		thumbView = (ImageView)content.findViewById(R.id.bucket_tn);
		nameView = (TextView)content.findViewById(R.id.bucket_name);
		return content;
	}

	@Override
	public void bindView(PhotoBucket item, int position, int size) {
		nameView.setText(item.name);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 2;
		// The image id is the numeric last path segment of the bucket uri, so a uri ending in 42
		// looks up the thumbnail of image 42, while a non-numeric segment makes Long.valueOf
		// throw; the lookup runs on the calling thread.
		Bitmap tn = MediaStore.Images.Thumbnails.getThumbnail(fragment.activity.getContentResolver(), Long.valueOf(item.uri.getLastPathSegment()), MediaStore.Images.Thumbnails.MICRO_KIND, null);
		thumbView.setImageBitmap(tn);
	}

}
