package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class UserGiftRefreshListener implements ScrollFinishListener {
    final UserGiftFragment fragment;

    UserGiftRefreshListener(UserGiftFragment userGiftFragment) {
        fragment = userGiftFragment;
    }

    @Override
    public void onScrollFinished(AbsListView absListView) {
        // A pull-to-refresh reloads from the first page, whose response replaces the current rows.
        fragment.loadGiftList(true);
    }
}
