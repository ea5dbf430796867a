/*
 * Runnable whose only effect is finishing the GankResultActivity it holds.
 */
package com.zenvivel.venus.ui.gank;

class GankResultFinishTask implements Runnable {

	final GankResultActivity activity;

	GankResultFinishTask(GankResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}

}
