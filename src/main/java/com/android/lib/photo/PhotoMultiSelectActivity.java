package com.android.lib.photo;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.android.lib.app.HostActivity;
import com.zenvivel.venus.R;

import java.util.ArrayList;

/**
 * The photos of one bucket; the user ticks up to the allowed number and confirms. With a limit
 * of one, the first tick confirms. The picked paths are the result.
 */
public class PhotoMultiSelectActivity extends HostActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final String EXTRA_BUCKET_ID = "bucket_id";
    public static final String EXTRA_BUCKET_NAME = "bucket_name";

    PhotoSelectComponent delegate;
    final ArrayList<String> selected = new ArrayList<String>();
    int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_PHOTOS, 1));
        delegate = getBaseApplication().getPhotoProvider().createPhotoSelect();
        delegate.setupView(this);
        if (getSupportActionBar() != null) {
            delegate.setupActionBar(getSupportActionBar());
            getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_BUCKET_NAME));
        }
        delegate.onSelectionChanged(0, maxCount);
        getSupportLoaderManager().initLoader(0, null, this);
    }

    public boolean isSelected(String path) {
        return selected.contains(path);
    }

    /** Ticks or unticks the photo and says which it was (see {@link SelectState}). */
    public SelectState toggleSelect(String path) {
        if (selected.remove(path)) {
            delegate.onSelectionChanged(selected.size(), maxCount - selected.size());
            return SelectState.HAS;
        }
        if (selected.size() >= maxCount) {
            return SelectState.FULL;
        }
        selected.add(path);
        delegate.onSelectionChanged(selected.size(), maxCount - selected.size());
        if (maxCount == 1) {
            finishWithSelection();
        }
        return SelectState.NONE;
    }

    /** Returns the ticked paths to the album screen. */
    public void finishWithSelection() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_PHOTO_PATHS, new ArrayList<String>(selected));
        setResult(selected.isEmpty() ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItemCompat.setShowAsAction(menu.add(0, R.id.lib_photo_done, 0, R.string.lib_photo_done),
                MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.lib_photo_done) {
            finishWithSelection();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.BUCKET_ID + "=?",
                new String[]{getIntent().getStringExtra(EXTRA_BUCKET_ID)},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        delegate.onLoadFinished(loader, cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        delegate.onLoaderReset(loader);
    }
}
