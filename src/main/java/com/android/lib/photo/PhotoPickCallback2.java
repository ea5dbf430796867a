package com.android.lib.photo;

/**
 * A pick callback that also drops its photo when the dialog's delete button is used.
 */
public interface PhotoPickCallback2 extends PhotoPickCallback {

    void clearPhoto();
}
