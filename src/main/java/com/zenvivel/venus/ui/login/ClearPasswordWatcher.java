/*
 * Clears the login password field whenever the watched text changes, so an edited account is not
 * left paired with an earlier password.
 */
package com.zenvivel.venus.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

class ClearPasswordWatcher implements TextWatcher {
		final LoginFragment loginFragment;

		ClearPasswordWatcher(LoginFragment loginFragment) {
			this.loginFragment = loginFragment;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// passwordEdit is assigned only in onViewCreated, after this watcher is attached, so
			// the null check covers edits before then.
			if (loginFragment.passwordEdit != null) {
				if (loginFragment.passwordEdit.getTextSize() > 0) {
					loginFragment.passwordEdit.setText("");
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

	}
