/*
 * Clicking the view passes the stored text to WaitingListFragment.setTitleText.
 */
package com.zenvivel.venus.ui.argue;

import android.view.View;

class TextClickListener implements View.OnClickListener {
	final WaitingListFragment owner;
	final String text;
	
	TextClickListener(WaitingListFragment owner, String text) {
		this.owner = owner;
		this.text = text;
	}
	
	@Override
	public void onClick(View v) {
		owner.setTitleText(text);
	}
}
