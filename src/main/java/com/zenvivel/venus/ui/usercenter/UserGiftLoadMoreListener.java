package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class UserGiftLoadMoreListener implements PullStateListener {
    final UserGiftFragment fragment;

    UserGiftLoadMoreListener(UserGiftFragment userGiftFragment) {
        fragment = userGiftFragment;
    }

    @Override
    public void onPullStateChanged(AbsListView view, boolean down) {
        int lastPage = fragment.giftAdapter.getSelectedIndex();
        // Holds the last response's lastpage value. A value of 1 means there is no further page,
        // so nothing is requested.
        if (lastPage != 1) {
            fragment.loadGiftList(false);
        }
    }
}
