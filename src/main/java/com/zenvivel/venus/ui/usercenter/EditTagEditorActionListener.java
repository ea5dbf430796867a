/*
 * Submits the typed tag when the keyboard's Done action fires. The trimmed text is cleared from
 * the field and passed to the activity's addTag.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditTagEditorActionListener implements TextView.OnEditorActionListener{
	final UserCenterEditTagActivity activity;
	EditTagEditorActionListener(UserCenterEditTagActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			String tag = activity.tagInput.getText().toString().trim();
			activity.tagInput.setText("");
			UserCenterEditTagActivity.addTag(activity, tag, "", true);
			
			// Returning true consumes Done; every other action returns false so the default
			// handling runs.
			return true;
		}
		return false;
	}

}
