/*
 * Opens the soft keyboard for the nickname field, getting the input method service from the
 * field's own context. As a Runnable it can be posted or delayed rather than called inline.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowSoftInputRunnable implements Runnable {
	
	final SettingsChangeNicknameActivity activity;
	
	ShowSoftInputRunnable(SettingsChangeNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.nicknameEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(activity.nicknameEdit, 0);
	}
	
}
