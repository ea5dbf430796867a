/*
 * Click handler that finishes its LoginSelectModeActivity when the attached view is clicked, and
 * does nothing else.
 */
package com.zenvivel.venus.ui.login;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

	final LoginSelectModeActivity activity;
	FinishClickListener(LoginSelectModeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
