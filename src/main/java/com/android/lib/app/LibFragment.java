package com.android.lib.app;

import android.support.v4.app.Fragment;

import com.android.lib.core.HostState;
import com.android.lib.photo.PhotoPickCallback;

/**
 * Base of the app's fragments: reaches the {@link HostActivity} it sits in.
 */
public abstract class LibFragment extends Fragment {

    public HostActivity getHostActivity() {
        return (HostActivity) getActivity();
    }

    /** The host's state for image loads. */
    public HostState getHostState() {
        return getHostActivity() != null ? getHostActivity().getHostState() : null;
    }

    /** Picks a photo through the host activity for this callback. */
    public void pickPhoto(PhotoPickCallback callback) {
        if (getHostActivity() != null) {
            getHostActivity().pickPhoto(callback);
        }
    }
}
