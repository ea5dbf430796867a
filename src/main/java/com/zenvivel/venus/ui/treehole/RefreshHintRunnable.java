package com.zenvivel.venus.ui.treehole;

class RefreshHintRunnable implements Runnable {
	
	final TreeHoleActivity activity;
	RefreshHintRunnable(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Skipped while playing, so the panel stays open during playback.
		if (activity.isFinishing() || activity.playing) {
			return;
		}
		activity.hideRecordPanel(-1);
	}
	
}
