package com.android.lib.photo;

/**
 * Makes the app's own views of the photo picker: the album bucket list, the photo grid and the
 * camera/album dialog.
 */
public interface PhotoProvider {

    BucketListComponent createBucketList();

    PhotoSelectComponent createPhotoSelect();

    PhotoDialogComponent createPhotoDialog();
}
