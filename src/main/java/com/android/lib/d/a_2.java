package com.android.lib.d;

import android.content.Context;
import android.view.View;

/**
 * {@link ExposureTracker} under the obfuscated name TopicListFragment uses: a(view, pos) is track,
 * a() is reset.
 */
public class a_2 extends ExposureTracker {

    public a_2(Context context) {
        super(context);
    }

    public void a(View view, int position) {
        track(view, position);
    }

    public void a() {
        reset();
    }
}
