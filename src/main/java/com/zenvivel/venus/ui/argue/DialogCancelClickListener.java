/*
 * Handles the popup's positive button: cancels the fragment's dialog if one exists, then finishes
 * the hosting activity.
 */
package com.zenvivel.venus.ui.argue;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	final QuestionChecklistFragment owner;

	DialogCancelClickListener(QuestionChecklistFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.dialog != null) {
			owner.dialog.cancel();
		}
		owner.getActivity().finish();
	}
}
