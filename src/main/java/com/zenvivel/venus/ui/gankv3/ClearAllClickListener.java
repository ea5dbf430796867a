/*
 * Positive-button handler for the clear-all dialog. It cancels the dialog, clears every download,
 * stops all players and the fragment's bubble, hides the player, and resets the shared playback
 * state to position 0 with auto-play off.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.download.DownloadManager;

class ClearAllClickListener implements View.OnClickListener {
    final DownloadListFragment fragment;
	
	ClearAllClickListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if(fragment.dialog != null){
			fragment.dialog.cancel();
		}
        DownloadManager.getInstance().clearAll();
        PlayerManager.getInstance().stopAll();
        if (fragment.voiceView != null) {
            fragment.voiceView.getBubbleView().stopPlayback();
        }
        fragment.playerLayout.setVisibility(View.GONE);
        fragment.slideBar.setVisibility(View.GONE);
        fragment.playReady = false;
        AbstractVoiceListFragment.autoPlay = false;
        AbstractVoiceListFragment.currentPosition = 0;
	}
}
