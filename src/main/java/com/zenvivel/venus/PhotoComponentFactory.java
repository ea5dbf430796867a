/*
 * Supplies the photo library with the app's own screens for the bucket list, photo selection and
 * photo dialog. Each call builds a new object, so no instance is shared between calls.
 */
package com.zenvivel.venus;

import com.android.lib.photo.BucketListComponent;
import com.android.lib.photo.PhotoComponents;
import com.android.lib.photo.PhotoDialogComponent;
import com.android.lib.photo.PhotoSelectComponent;
import com.zenvivel.venus.photo.BucketListFragment;
import com.zenvivel.venus.photo.PhotoDialogFactory;
import com.zenvivel.venus.photo.PhotoSelectFragment;

class PhotoComponentFactory implements PhotoComponents {
    final VenusApplication app;
    
    PhotoComponentFactory(VenusApplication venusApplication) {
        this.app = venusApplication;
    }

    @Override
    public BucketListComponent createBucketList() {
        return new BucketListFragment();
    }

    @Override
    public PhotoSelectComponent createPhotoSelect() {
        return new PhotoSelectFragment();
    }

    @Override
    public PhotoDialogComponent createPhotoDialog() {
        return new PhotoDialogFactory();
    }
}
