/*
 * Opens the nearby-users filter dialog when its menu item is tapped, and returns true to mark the
 * click as handled.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.MenuItem;

class NearbyMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    final UserNearbyActivity activity;

    NearbyMenuItemClickListener(UserNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        activity.showFilterDialog();
        return true;
    }
}
