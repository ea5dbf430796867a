/*
 * Dialog cancel listener that makes cancelling a dialog act like a Back key press on the given
 * activity, passing a null KeyEvent.
 */
package com.zenvivel.venus.ui.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

public  class CancelListener implements DialogInterface.OnCancelListener {
	Activity activity;

	public CancelListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
