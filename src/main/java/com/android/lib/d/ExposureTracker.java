package com.android.lib.d;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts the list rows shown since the last reset (each position once) and logs each new one.
 */
public class ExposureTracker {

    final Context context;
    final Set<Integer> shown = new HashSet<Integer>();

    public ExposureTracker(Context context) {
        this.context = context;
    }

    public void track(View view, int position) {
        if (shown.add(position)) {
            Log.d("ExposureTracker", "row shown: " + position);
        }
    }

    public void reset() {
        shown.clear();
    }

}
