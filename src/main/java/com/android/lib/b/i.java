package com.android.lib.b;

import com.android.lib.core.HostState;
import com.android.lib.image.ImageLoader;

/**
 * {@link ImageLoader} under the obfuscated name that TopicListFragment uses.
 */
public class i extends ImageLoader {

    public i(HostState host) {
        super(host);
    }
}
