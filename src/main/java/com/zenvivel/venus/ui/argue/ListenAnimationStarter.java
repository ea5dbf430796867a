/*
 * Runs the second step of ListenAnimationFragment's effect: it makes the text visible and starts a
 * fresh pop-in. The fragment is the listener, so the end of this pop-in triggers the slide-out.
 */
package com.zenvivel.venus.ui.argue;

import android.view.View;

class ListenAnimationStarter implements Runnable {

	final ListenAnimationFragment owner;

	ListenAnimationStarter(ListenAnimationFragment fragment) {
		owner = fragment;
	}

	@Override
	public void run() {
		owner.scaleInAnimation = owner.buildFadeInAnimation();
		owner.scaleInAnimation.setAnimationListener(owner);
		owner.textView.setVisibility(View.VISIBLE);
		owner.textView.startAnimation(owner.scaleInAnimation);
	}
}
