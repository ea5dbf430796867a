package com.android.lib.photo;

import android.app.Activity;
import android.support.v7.app.ActionBar;

import java.util.ArrayList;

/**
 * The view of {@link PhotoBucketsActivity}: builds its content, styles its action bar and shows
 * the buckets once they are read.
 */
public interface BucketListComponent {

    void setupView(Activity activity);

    void setupActionBar(ActionBar actionBar);

    void onBucketsLoaded(ArrayList<PhotoBucket> buckets);
}
