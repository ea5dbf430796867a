/*
 * Returns true for every touch on the record layout, so the layout consumes all touches itself.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.MotionEvent;
import android.view.View;

// 阻止的onTouch
class TouchConsumer implements View.OnTouchListener {
	final RecordButtonController owner;

	TouchConsumer(RecordButtonController recordButtonController) {
		owner = recordButtonController;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
