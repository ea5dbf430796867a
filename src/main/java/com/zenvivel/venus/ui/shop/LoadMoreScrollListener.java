/*
 * Load-more hook for PackageFragment's list. On a pull state change it requests more items with
 * refresh false, unless the adapter's selected index is 1.
 */
package com.zenvivel.venus.ui.shop;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class LoadMoreScrollListener implements PullStateListener {
    final PackageFragment fragment;

    LoadMoreScrollListener(PackageFragment packageFragment) {
        this.fragment = packageFragment;
    }

    @Override
    public void onPullStateChanged(AbsListView view, boolean isBottom) {
        if (fragment.packageAdapter.getSelectedIndex() != 1) {
            fragment.loadItems(false);
        }
    }
}
