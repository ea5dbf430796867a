/*
 * When a VoiceBubbleView's player completes, this listener fills the attached slide bar to its
 * max. Without a slide bar, it stops playback through the view instead.
 */
package com.zenvivel.venus.widget;

import android.media.MediaPlayer;

import com.zenvivel.venus.utli.CommonUtils;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoiceBubbleView owner;

	PlayCompletionListener(VoiceBubbleView owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		CommonUtils.logWithTag("MediaPlayer", "onCompletion release media");

		if (owner.slideBar != null) {
			owner.slideBar.setProgress(owner.slideBar.getMax());
		} else {
			owner.stopPlayback();
		}
	}
}
