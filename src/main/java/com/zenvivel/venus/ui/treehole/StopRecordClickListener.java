/*
 * Stop-button handler that cancels the popup dialog if present, then stops playback only if that
 * player reports it is playing.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.View;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.media.PlaySession;

class StopRecordClickListener implements View.OnClickListener {
	final TreeHoleActivity activity;
	
	StopRecordClickListener(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.popupDialog != null) {
			activity.popupDialog.cancel();
		}
		// Stops the player PlayerManager hands out for this activity, not activity.player.
		PlaySession player = PlayerManager.getInstance().obtainPlayer(activity);
		if (player.isPlaying()) {
			player.stop();
		}
	}
	
}
