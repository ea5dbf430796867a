package com.android.lib.core;

import android.content.Context;

import com.android.lib.image.ImageCache;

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
}
