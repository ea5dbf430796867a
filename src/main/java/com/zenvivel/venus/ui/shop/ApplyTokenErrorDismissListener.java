/*
 * Closes the dialog that ApplyTokenCallback showed for error -1033 when its button is clicked, and
 * skips the call if no dialog exists.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

class ApplyTokenErrorDismissListener implements View.OnClickListener {

	final ApplyTokenCallback parentCallback;

	ApplyTokenErrorDismissListener(ApplyTokenCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	@Override
	public void onClick(View v) {
		if (parentCallback.dialog != null) {
			parentCallback.dialog.cancel();
		}
	}
}
