package com.zenvivel.venus.ui.gank;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Filters the friend list while typing: an empty box shows every friend again and hides the
 * clear button.
 */
class InviteSearchTextWatcher implements TextWatcher {
	final InviteFriendsActivity activity;

	InviteSearchTextWatcher(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		activity.filterFriends(s.toString());
	}
}
