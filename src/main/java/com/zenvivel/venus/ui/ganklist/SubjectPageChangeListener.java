/*
 * On each page selection, fetches that page's fragment through the pager adapter's instantiateItem
 * and calls its onTabSelected. The cast means every page fragment must extend
 * BaseCommentListFragment. Scroll callbacks are ignored.
 */
package com.zenvivel.venus.ui.ganklist;

import android.support.v4.view.ViewPager;

import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;

class SubjectPageChangeListener implements ViewPager.OnPageChangeListener{
    
    final SubjectListActivity owner;
    SubjectPageChangeListener(SubjectListActivity owner){
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
		BaseCommentListFragment<?> fragment = (BaseCommentListFragment<?>) owner.viewPager.getAdapter().instantiateItem(owner.viewPager, position);
		fragment.onTabSelected();
    }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
