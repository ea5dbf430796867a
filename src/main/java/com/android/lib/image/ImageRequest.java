package com.android.lib.image;

import com.android.lib.core.HostState;

/**
 * The name two adapters use for {@link ImageLoader}.
 */
public class ImageRequest extends ImageLoader {

    public ImageRequest(HostState host) {
        super(host);
    }
}
