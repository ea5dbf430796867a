package com.android.lib.photo;

import android.app.Activity;
import android.database.Cursor;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;

/**
 * The view of {@link PhotoMultiSelectActivity}: builds its content, shows the bucket's photos
 * from the cursor and the count of picked ones.
 */
public interface PhotoSelectComponent {

    void setupView(Activity activity);

    void setupActionBar(ActionBar actionBar);

    void onSelectionChanged(int selectedNum, int availableNum);

    void onLoadFinished(Loader<Cursor> loader, Cursor cursor);

    void onLoaderReset(Loader<Cursor> loader);
}
