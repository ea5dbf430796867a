/*
 * Discards the fragment's draft through resetSend, then closes the confirmation dialog if one
 * exists.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class DiscardClickListener implements View.OnClickListener {
	final ReplyToolFragment fragment;
	DiscardClickListener(ReplyToolFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		fragment.resetSend();
		
		if (fragment.dialog != null) {
			fragment.dialog.cancel();
		}
	}
}
