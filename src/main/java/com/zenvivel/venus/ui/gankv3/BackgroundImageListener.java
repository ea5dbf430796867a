/*
 * Volley image callback that places a loaded bitmap behind a channel item's image view, wrapped
 * with the activity's resources for density. Errors are ignored and leave the background as it
 * was.
 */
package com.zenvivel.venus.ui.gankv3;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class BackgroundImageListener implements ImageLoader.ImageListener {
	final SendGankActivity activity;

	final ChannelItemHolder holder;

	BackgroundImageListener(SendGankActivity activity, ChannelItemHolder holder) {
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		// setBackground exists only from API 16; older releases take the equivalent
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			holder.image.setBackground(new BitmapDrawable(activity.getResources(), response.getBitmap()));
		} else {
			holder.image.setBackgroundDrawable(new BitmapDrawable(
					activity.getResources(), response.getBitmap()));
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
