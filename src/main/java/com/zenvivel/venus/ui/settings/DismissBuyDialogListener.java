/*
 * Closes the popup that BuyColorCallback opened for a failed purchase, while that popup is still
 * set.
 */
package com.zenvivel.venus.ui.settings;

import android.view.View;

class DismissBuyDialogListener implements View.OnClickListener {
	final BuyColorCallback parent;
	DismissBuyDialogListener(BuyColorCallback parent){
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if(parent.dialog!=null)
			parent.dialog.cancel();
		
	}
}
