/*
 * Passes the clicked view to the random view's listener through TagTouch, and does nothing when no
 * listener is set.
 */
package com.zenvivel.venus.widget;

import android.view.View;

class RandomViewClickListener implements View.OnClickListener {
	final HDRandomView randomView;

	RandomViewClickListener(HDRandomView randomView) {
		this.randomView = randomView;
	}

	@Override
	public void onClick(View v) {
		if (this.randomView.listener != null) {
			this.randomView.listener.TagTouch(v);
		}
	}
}
