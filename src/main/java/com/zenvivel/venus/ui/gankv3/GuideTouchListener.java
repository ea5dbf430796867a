package com.zenvivel.venus.ui.gankv3;

import android.view.MotionEvent;
import android.view.View;

/**
 * Installed on the guide's root view by GuideFragment.initContent.
 */
class GuideTouchListener implements View.OnTouchListener {

    final GuideFragment host;

    GuideTouchListener(GuideFragment fh) {
        host = fh;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // swallow touches so they don't reach the views below the guide
        return true;
    }

}
