/*
 * On click, hands the fragment's retry button to the fragment's retry listener through onDetached.
 */
package com.zenvivel.venus.widget;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final HDListFragment fragment;

	RetryClickListener(HDListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.retryListener.onDetached(fragment.retryButton);
	}

}
