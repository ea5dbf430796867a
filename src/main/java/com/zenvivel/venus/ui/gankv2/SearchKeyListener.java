/*
 * Turns the Enter key in the search field into a search. A blank or space-only field is consumed
 * and nothing is done. Otherwise, on key-down, the keyboard is hidden and the trimmed text is
 * searched, so "  cat " searches "cat".
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {

	final SearchFragment owner;
	
	SearchKeyListener(SearchFragment owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
			if ("".equals(owner.searchEdit.getText().toString().trim())) {
				return true;
			}

			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				owner.ensureList();
				owner.performSearch(owner.searchEdit.getText().toString().trim());
			}
			break;
		default:
			break;
		}
		// Returning false lets the field handle the key too; the key-up half of Enter passes
		// through without a second search.
		return false;

	}
}
