/*
 * In the INIT state, a long press on the round progress bar shows the hint view. It returns false,
 * so the press is not reported as consumed.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

//显示提示的长按
class HintLongClickListener implements View.OnLongClickListener {
	final RecordButtonController owner;

	HintLongClickListener(RecordButtonController recordButtonController) {
		owner = recordButtonController;
	}

	@Override
	public boolean onLongClick(View v) {
		if (owner.progressBar.getTag() == RecordState2.INIT) {
			owner.hintView.setVisibility(View.VISIBLE);
		}
		return false;
	}
}
