/*
 * Focuses the account field and asks the input method to show the keyboard for it.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
		final LoginFragment loginFragment;

		ShowKeyboardRunnable(LoginFragment loginFragment) {
			this.loginFragment = loginFragment;
		}

		@Override
		public void run() {
			// If the fragment is detached during the delay, getActivity() is null; the exception
			// is caught and only printed.
			try {
				loginFragment.mailboxEdit.requestFocus();
				((InputMethodManager) loginFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(loginFragment.mailboxEdit, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
