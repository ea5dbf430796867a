/*
 * Click listener that forwards each click, whatever view it came from, to
 * CreditActivity.handleClick.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

 class CreditClickListener implements View.OnClickListener {

	
	final CreditActivity activity;

	CreditClickListener(CreditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleClick();

	}

}
