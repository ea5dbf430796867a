/*
 * Clears the search field's text when the clear button is tapped; nothing else is reset.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class ClearButtonListener implements View.OnClickListener {

	final SearchFragment owner;
	
	ClearButtonListener(SearchFragment owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.searchEdit.setText("");

	}
}
