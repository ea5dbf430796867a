package com.zenvivel.venus.widget;

import android.media.MediaPlayer;

/**
 * Once a VoiceBubbleView's player is prepared, this listener enables its slide bar if there is one
 * and seeks to the stored start position. It then starts progress polling after 10 ms.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {
	final VoiceBubbleView owner;
	int position = 0;

	public PreparedListener(VoiceBubbleView owner, int position) {
		this.owner = owner;
		this.position = position;

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (owner.slideBar != null) {
			owner.slideBar.setEnabled(true);
		}
		mp.seekTo(position);
		owner.handler.postDelayed(owner.progressRunnable, 10);

	}

}
