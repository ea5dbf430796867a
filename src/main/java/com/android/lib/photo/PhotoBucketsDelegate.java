package com.android.lib.photo;

/** A bucket list view as the app implements it. */
public interface PhotoBucketsDelegate extends BucketListComponent {
}
