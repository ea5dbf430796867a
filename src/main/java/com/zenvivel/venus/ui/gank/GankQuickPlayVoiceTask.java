/*
 * Runnable that plays the comment at the activity's current index: it passes that item's fid and
 * voice time to the play bar, then plays its voice.
 */
package com.zenvivel.venus.ui.gank;

class GankQuickPlayVoiceTask implements Runnable {

	final GankQuickPlayActivity activity;

	GankQuickPlayVoiceTask(GankQuickPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.playBar.setFid(activity.commentAdapter.getItem(activity.index).fid);
		activity.playBar.setVoiceTime(activity.commentAdapter.getItem(activity.index).voicetime);
		activity.playBar.play(activity.commentAdapter.getItem(activity.index).voice, true,
				-1);
	}
}
