/*
 * Loads the next comment page when the list reports a pull, unless the adapter's selected index,
 * which holds lastpage, is 1, meaning the final page is already shown.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class LoadMoreScrollListener implements PullStateListener
{
    final GankDetailFragment owner;
    
    LoadMoreScrollListener(GankDetailFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onPullStateChanged(AbsListView listView, boolean down)
    {
        if (owner.adapter.getSelectedIndex() != 1)
            owner.loadPhotos(false);
    }
}
