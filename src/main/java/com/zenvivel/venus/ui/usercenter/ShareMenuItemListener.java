/*
 * Handles the share menu item on AuthenticationActivity. It chooses a platform tag from the suffix
 * of the user's platform name, saves the tag on the activity, and requests a certificate with that
 * tag.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.MenuItem;

class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final AuthenticationActivity activity;

    ShareMenuItemListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Matching is on the suffix, so any platform name that ends in WEIBO or T_QQ is reduced to
        // that tag.
        if (activity.getUserInfo().platformName.endsWith("WEIBO")) {
            activity.pendingPlatform = "WEIBO";
        } else if (activity.getUserInfo().platformName.endsWith("T_QQ")) {
            activity.pendingPlatform = "T_QQ";
        } else {
            // For any other platform, the pending platform is set to an empty string.
            activity.pendingPlatform = "";
        }
        // The request is always made with 2 and the tag that was just saved.
        activity.requestCertificate(2, activity.pendingPlatform);
        return true;
    }
}
