/*
 * Reuses SlidingBaseActivity as it is, with page-change notifications ignored.
 */
package com.zenvivel.venus.ui.gank;

import com.zenvivel.venus.base.PageChangeListener;

public class SlidingActivity extends SlidingBaseActivity implements PageChangeListener {

	@Override
	public void onPageChanged(int position) {
	}
	
}
