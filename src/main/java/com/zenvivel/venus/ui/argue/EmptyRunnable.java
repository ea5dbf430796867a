/*
 * Posted to a Handler by HistoryFragment.initContent; its run method does nothing.
 */
package com.zenvivel.venus.ui.argue;

class EmptyRunnable implements Runnable {
	final HistoryFragment fragment;
	EmptyRunnable(HistoryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
	}
}
