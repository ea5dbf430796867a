/*
 * Closes the success dialog that ApplyTokenCallback showed after an item was used, reading the
 * dialog at click time and ignoring null.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

class ApplyTokenSuccessDismissListener implements View.OnClickListener {
	
	final ApplyTokenCallback parentCallback;

	ApplyTokenSuccessDismissListener(ApplyTokenCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	@Override
	public void onClick(View v) {
		if (parentCallback.dialog != null) {
			parentCallback.dialog.cancel();
		}
	}
}
