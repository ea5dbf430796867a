package com.android.lib.photo;

/**
 * A pick callback that also drops its photo when the dialog's delete button is used.
 * Implementers override one of the two names.
 */
public interface PhotoPickCallback2 extends PhotoPickCallback {

    default void clearPhoto() {
        onPhotoRemoved();
    }

    default void onPhotoRemoved() {
    }
}
