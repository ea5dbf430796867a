/*
 * Receives image load results for ImagePreviewFragment. It puts the bitmap into the drag view and
 * hides the fragment's progress bar after success or failure.
 */
package com.zenvivel.venus.photo;

import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.VolleyError;
import com.zenvivel.venus.widget.DragImageView;

class ImageLoadListener implements ImageLoader.ImageListener {
	
	final ImagePreviewFragment fragment;
	final DragImageView imageView;

	ImageLoadListener(ImagePreviewFragment fragment, DragImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}
	
	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean immediate) {
		// A response without a bitmap leaves the spinner showing, so only an actual bitmap ends
		// the wait.
		if (response.getBitmap() == null) return;
		imageView.setImageBitmap(response.getBitmap());
		fragment.progressBar.postDelayed(new HideProgressRunnable(this), 100);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.progressBar.setVisibility(View.GONE);
	}

}
