/*
 * Handles the positive button of the popup that FindPasswordCallback shows: it cancels, then
 * dismisses, the dialog stored on that callback.
 */
package com.zenvivel.venus.ui.login;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final FindPasswordCallback callback;

	DialogDismissListener(FindPasswordCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (callback.dialog != null) {
			callback.dialog.cancel();
		}
		callback.dialog.dismiss();
	}
}
