package com.zenvivel.venus.ui.gank;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal space of screens one view wide (id slide_smooth_space); the action bar's labels
 * scroll it to a screen.
 */
public class SlidingSpace extends HorizontalScrollView {

    public SlidingSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolls to the given screen; a negative duration means the default smooth scroll. */
    public void scrollToScreen(int screen, int duration) {
        if (duration == 0) {
            scrollTo(screen * getWidth(), 0);
        } else {
            smoothScrollTo(screen * getWidth(), 0);
        }
    }
}
