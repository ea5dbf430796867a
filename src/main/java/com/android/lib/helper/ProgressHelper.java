package com.android.lib.helper;

import android.content.Context;
import android.view.View;

/**
 * Follows how far the user got in a list: the furthest row bound since the last refresh
 * ({@link #done()} starts over).
 */
public class ProgressHelper {

    final Context context;
    int furthest = -1;

    public ProgressHelper(Context context) {
        this.context = context;
    }

    public void bindView(View view, int position) {
        if (position > furthest) {
            furthest = position;
        }
    }

    public void done() {
        furthest = -1;
    }

}
