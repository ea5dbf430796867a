package com.android.lib.image;

import android.content.Context;

import com.android.lib.core.HostState;

/**
 * A host for image loads that also names the picture shown until an image arrives.
 */
public class ImageFetcher extends HostState {

    final int defaultResId;

    public ImageFetcher(Context context, int defaultResId) {
        super(context);
        this.defaultResId = defaultResId;
    }

}
