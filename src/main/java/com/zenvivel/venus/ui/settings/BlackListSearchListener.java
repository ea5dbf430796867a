/*
 * Starts a new user search when the keyboard's editor action fires. It hides the soft keyboard,
 * turns off pulling on the list and calls searchUsers(true).
 */
package com.zenvivel.venus.ui.settings;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class BlackListSearchListener implements TextView.OnEditorActionListener {
	final BlackListChangeActivity activity;
	BlackListSearchListener(BlackListChangeActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// A hardware key fires this for both down and up. Only the down event, or an action with
		// no key event, runs the search, so one press searches once.
		if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
	    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
	    // The list hides behind the progress view until BlackListSearchCallback shows the results.
	    activity.listFragment.setPullEnabled(false);
		activity.searchUsers(true);
		// Returning false leaves the event unconsumed, so the default editor handling still runs.
		return false;
	}
}
