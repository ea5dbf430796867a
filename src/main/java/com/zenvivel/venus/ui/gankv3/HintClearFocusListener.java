/*
 * Clears an EditText's hint when it gains focus; losing focus does not bring the hint back.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.EditText;

class HintClearFocusListener implements View.OnFocusChangeListener {
	final SendGankActivity activity;

	HintClearFocusListener(SendGankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The listener may only be attached to EditText views, or this cast throws.
		EditText editText = (EditText) view;
		if (hasFocus) {
			editText.setHint("");
		}
	}
}
