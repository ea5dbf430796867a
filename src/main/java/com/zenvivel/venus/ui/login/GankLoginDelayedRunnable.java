package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Focuses the account field and shows the keyboard, as ShowKeyboardRunnable does for LoginFragment.
 */
class GankLoginDelayedRunnable implements Runnable {

	final GankLoginActivity activity;

	GankLoginDelayedRunnable(GankLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.usernameInput.requestFocus();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.usernameInput, 0);
	}
}
