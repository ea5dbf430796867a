/*
 * Loads the next popularity page when the list reports a pull. It skips the load when the
 * adapter's selected index is 1, the last-page value the package's load callbacks store.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class HottestLoadMoreListener implements PullStateListener {

    final ChannelHottestFragment fragment;

    HottestLoadMoreListener(ChannelHottestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullStateChanged(AbsListView buttomView, boolean pullupbuttomStatus) {
        if (fragment.adapter.getSelectedIndex() != 1) {
            fragment.loadHottest(false);
        }
    }

}
