package com.android.lib.photo;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.android.lib.app.HostActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Album screen: lists the device's photo buckets (newest first); a tapped bucket opens its photos
 * in {@link PhotoMultiSelectActivity}, whose picked paths are handed back as this screen's result.
 */
public class PhotoBucketsActivity extends HostActivity {

    static final int REQUEST_SELECT = 1;

    BucketListComponent delegate;
    ArrayList<PhotoBucket> buckets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = getBaseApplication().getPhotoProvider().createBucketList();
        delegate.setupView(this);
        if (getSupportActionBar() != null) {
            delegate.setupActionBar(getSupportActionBar());
        }
        buckets = loadBuckets();
        delegate.onBucketsLoaded(buckets);
    }

    /** One bucket per MediaStore bucket id, named by its display name, in date order. */
    ArrayList<PhotoBucket> loadBuckets() {
        LinkedHashMap<String, PhotoBucket> map = new LinkedHashMap<String, PhotoBucket>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String bucketId = cursor.getString(1);
                    PhotoBucket bucket = map.get(bucketId);
                    if (bucket == null) {
                        bucket = new PhotoBucket();
                        bucket.id = bucketId;
                        bucket.name = cursor.getString(2);
                        bucket.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                        map.put(bucketId, bucket);
                    }
                    bucket.count++;
                }
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<PhotoBucket>(map.values());
    }

    public void onBucketItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoBucket bucket = (PhotoBucket) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, PhotoMultiSelectActivity.class);
        intent.putExtra(PhotoMultiSelectActivity.EXTRA_BUCKET_ID, bucket.id);
        intent.putExtra(PhotoMultiSelectActivity.EXTRA_BUCKET_NAME, bucket.name);
        intent.putExtra(EXTRA_MAX_PHOTOS, getIntent().getIntExtra(EXTRA_MAX_PHOTOS, 1));
        startActivityForResult(intent, REQUEST_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
