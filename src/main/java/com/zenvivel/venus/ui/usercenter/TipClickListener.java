/*
 * Click handler on the authentication screen. It closes the screen's dialog, calls
 * requestCertificate with 1 and the stored key, then shows the stored message in the
 * authentication text view.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;

class TipClickListener implements View.OnClickListener {
	
	final AuthenticationActivity activity;
	final String key;
	final String message;
	
	TipClickListener(AuthenticationActivity activity, String key, String message) {
		this.activity = activity;
		this.key = key;
		this.message = message;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.dialog != null) {
			activity.dialog.cancel();
		}
		activity.requestCertificate(1, key);
		((TextView) activity.findViewById(R.id.authentication_text)).setText(message);
	}
}
