/*
 * Runnable whose run() only calls reload() on the target given at construction.
 */
package com.zenvivel.venus.ui.usercenter;

class ReloadRunnable implements Runnable {

	final ReloadTarget target;
	
	ReloadRunnable(ReloadTarget target) {
		this.target = target;
	}
	@Override
	public void run() {
		target.reload();
	}
}
