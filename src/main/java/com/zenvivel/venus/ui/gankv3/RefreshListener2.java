/*
 * Pull-to-refresh hook that sets refreshing before reloading with (true, true). The request
 * therefore asks for start page -2, or goes through the location lookup when that is still needed.
 */
package com.zenvivel.venus.ui.gankv3;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class RefreshListener2 implements ScrollFinishListener {

    final GankTopicsFragment owner;

    RefreshListener2(GankTopicsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollFinished(AbsListView view) {
        owner.refreshing = true;
        owner.setListShownInternal(true, true);
    }
}
