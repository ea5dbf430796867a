/*
 * Deferred half of the switch action: it shows the record panel when that panel is hidden, or
 * hides it when the face layout is showing, and otherwise changes nothing.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.View;

class ActionDelayedRunnable implements Runnable {
	
	final ActionClickListener owner;
	ActionDelayedRunnable(ActionClickListener callback) {
		owner = callback;
	}
	
	@Override
	public void run() {
		if(owner.activity.recordLayout.getVisibility() != View.VISIBLE){
			owner.activity.showRecordPanel(0);
		} else if(owner.activity.faceLayout.getVisibility() == View.VISIBLE) {
			owner.activity.hideRecordPanel(0);
		}
	}
	
}
