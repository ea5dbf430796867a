/*
 * Receives the Volley image result for one page and sets the bitmap on that page's DragImageView.
 * It then hides the activity's progress bar, and on error it hides the bar at once.
 */
package com.zenvivel.venus.ui.commune;

import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.VolleyError;
import com.zenvivel.venus.widget.DragImageView;

class PhotoLoadListener implements ImageLoader.ImageListener {
    final DragImageView imageView;
    final CommunePhotosActivity activity;

    PhotoLoadListener(CommunePhotosActivity activity, DragImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        // Volley first answers synchronously with isImmediate true and no bitmap when nothing is
        // cached; returning here keeps the progress bar showing until the real response.
        if (isImmediate && imageContainer.getBitmap() == null) {
            return;
        }
        imageView.setImageBitmap(imageContainer.getBitmap());
        activity.progressBar.postDelayed(new PhotoLoadHideTask(this), 100);
    }
}
