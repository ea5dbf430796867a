/*
 * Click handler that cancels the dialog held by a ListItemExtra and does nothing when that dialog
 * is null.
 */
package com.zenvivel.venus.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ListItemExtra extra;

	CancelClickListener(ListItemExtra extra) {
		this.extra = extra;
	}

	@Override
	public void onClick(View v) {
		if (extra.dialog != null) {
			extra.dialog.cancel();
		}
	}
}
