package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class InitNicknameDelayedRunnable implements Runnable {

	final InitNicknameActivity activity;

	InitNicknameDelayedRunnable(InitNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.nicknameInput.requestFocus();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.nicknameInput, 0);
	}
}
