package com.android.lib.core;

import android.content.Context;

import android.widget.ImageView;

import com.android.lib.image.ImageCache;
import com.android.lib.image.ImageLoader;

/**
 * What a screen hands to the image loaders it starts: its context and the shared memory cache of
 * decoded bitmaps.
 */
public class HostState {

    final Context context;

    public HostState(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ImageCache getImageCache() {
        return ImageCache.getInstance(null);
    }

    /**
     * Loads the image at most width x height (-1 = no bound) into the view, showing placeholderRes
     * until it arrives.
     */
    public void loadImage(String url, ImageView view, int width, int height, int placeholderRes) {
        new ImageLoader(this).load(url).resize(Math.max(width, 0), Math.max(height, 0)).placeholder(placeholderRes).into(view);
    }

    public void displayImage(String url, ImageView view, int width, int height, int placeholderRes) {
        loadImage(url, view, width, height, placeholderRes);
    }

    /** As loadImage; shape "circle" crops to a circle, radius rounds the corners (-1 = none). */
    public void display(String url, ImageView view, int width, int height, int placeholderRes, String shape, int radius) {
        new ImageLoader(this).load(url).resize(Math.max(width, 0), Math.max(height, 0)).placeholder(placeholderRes)
                .style("circle".equals(shape) ? ImageLoader.STYLE_CIRCLE : 0).radius(Math.max(radius, 0)).into(view);
    }
}
