/*
 * Click handler that cancels the owning view's dialog, reading the field at click time.
 */
package com.zenvivel.venus.widget;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final CommentExtraView owner;

	DialogCancelListener(CommentExtraView commentExtraView) {
		this.owner = commentExtraView;
	}

	public void onClick(View v) {
		if (this.owner.dialog != null) {
			this.owner.dialog.cancel();
		}
	}
}
