package com.zenvivel.venus.photo;

import android.view.View;

import com.android.a.a.s;
import com.android.a.a.t;
import com.android.a.aa;
import com.zenvivel.venus.widget.DragImageView;

/**
 * On success the bitmap is set, and the progress bar is hidden 100 ms later by a posted runnable.
 * On error the bar is hidden at once.
 */
class ImageLoadListener implements t {
	
	final ImagePreviewFragment fragment;
	final DragImageView imageView;

	ImageLoadListener(ImagePreviewFragment fragment, DragImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}
	
	@Override
	public void a(s response, boolean immediate) {
		imageView.setImageBitmap(response.b());
		fragment.progressBar.postDelayed(new HideProgressRunnable(this), 100);
	}

	@Override
	public void a(aa error) {
		fragment.progressBar.setVisibility(View.GONE);
	}

}
