package com.zenvivel.venus.ui.gankv3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.media.PlayerManager;

/**
 * Home key on the download list (CLOSE_SYSTEM_DIALOGS, reason "homekey"): bubble playback stops and
 * pendingResume tells onPause that it was playing.
 */
class CloseSystemDialogsReceiver extends BroadcastReceiver {

    final DownloadListFragment fragment;

    CloseSystemDialogsReceiver(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason) && PlayerManager.getInstance().isPlaying("bubble")) {
            PlayerManager.getInstance().stopByTag("bubble");
            fragment.pendingResume = true;
        }
    }
}
