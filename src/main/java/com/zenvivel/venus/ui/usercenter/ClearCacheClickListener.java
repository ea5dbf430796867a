/*
 * Click handler for SettingsActivity that closes the exit dialog if one exists, stops all playback
 * through PlayerManager and then calls the activity's logout.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.media.PlayerManager;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ClearCacheClickListener(SettingsActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.exitDialog != null) {
            this.activity.exitDialog.cancel();
        }
        PlayerManager.getInstance().stopAll();
        this.activity.logout();
    }
}
