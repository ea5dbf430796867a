/*
 * Closes the success dialog of an ApplyPackageItemCallback when its button is clicked, reading the
 * callback's dialog at click time.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

class ApplyItemDialogDismissListener implements View.OnClickListener {
	
	final ApplyPackageItemCallback callback;

	ApplyItemDialogDismissListener(ApplyPackageItemCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (callback.dialog != null) {
			callback.dialog.cancel();
		}
	}
}
