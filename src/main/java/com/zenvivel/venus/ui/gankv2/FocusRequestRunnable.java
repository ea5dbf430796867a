/*
 * Focuses the search field, then asks the fragment to show the soft keyboard for it.
 */
package com.zenvivel.venus.ui.gankv2;

class FocusRequestRunnable implements Runnable {

	final SearchFragment owner;
	
	FocusRequestRunnable(SearchFragment owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.searchEdit.requestFocus();
		owner.showKeyboard();
	}
}
