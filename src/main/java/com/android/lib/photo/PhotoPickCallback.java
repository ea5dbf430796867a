package com.android.lib.photo;

import java.util.ArrayList;

/**
 * Gets the file paths of the photos the user picked. Implementers override one of the two names.
 */
public interface PhotoPickCallback {

    default void onPhotosPicked(int requestCode, ArrayList<String> paths) {
        onPhotoSelected(requestCode, paths);
    }

    default void onPhotoSelected(int requestCode, ArrayList<String> paths) {
    }
}
