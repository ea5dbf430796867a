package com.android.lib.photo;

/** A photo dialog as the app implements it. */
public interface PhotoDialogProvider extends PhotoDialogComponent {
}
