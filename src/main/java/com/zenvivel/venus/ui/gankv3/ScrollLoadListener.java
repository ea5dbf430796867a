/*
 * Requests the next comment page whenever the list reports a pull state change, unless the
 * adapter's selected index is 1; the view and down arguments are ignored.
 */
package com.zenvivel.venus.ui.gankv3;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class ScrollLoadListener implements PullStateListener {
    final GankDetailFragment3 fragment;

    ScrollLoadListener(GankDetailFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullStateChanged(AbsListView view, boolean down) {
        if (fragment.commentAdapter2.getSelectedIndex() != 1) {
            fragment.loadComments(false);
        }
    }
}
