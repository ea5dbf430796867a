package com.zenvivel.venus.ui.gankv2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the search box: the clear button shows only while there is text to clear.
 */
class InviteDialogListener implements TextWatcher {
	final SearchFragment owner;

	InviteDialogListener(SearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
