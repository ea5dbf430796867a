/*
 * Runs on the search field's editor action. It hides the soft keyboard, then restores the whole
 * followList into the adapter for an empty query, or filters friends by the text and refocuses the
 * field. Returning false leaves the action unconsumed.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class InviteSearchEditorListener implements TextView.OnEditorActionListener {

	final InviteFriendsActivity activity;

	InviteSearchEditorListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		if (activity.searchEdit.getText().toString().equals(null) || activity.searchEdit.getText().toString().equals("")) {
			activity.adapter.clear();
			activity.adapter.addAll(activity.followList);
			activity.adapter.refresh();
		} else {
			activity.filterFriends(activity.searchEdit.getText().toString());
			activity.searchEdit.requestFocus();
		}

		return false;
	}

}
