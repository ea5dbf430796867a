/*
 * Click handler that cancels SubjectActivity's current dialog when one is set; a null dialog is
 * ignored.
 */
package com.zenvivel.venus.ui.gank;

import android.view.View;

class SubjectDialogCancelListener implements View.OnClickListener {

	final SubjectActivity activity;

	SubjectDialogCancelListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.dialog != null) {
            activity.dialog.cancel();
        }
	}

}
