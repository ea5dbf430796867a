/*
 * Calls onTabSelected on the page that becomes selected in RankingTabsFragment's pager; scroll
 * events are ignored.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.view.ViewPager;

import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final RankingTabsFragment fragment;

    TabPageChangeListener(RankingTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // instantiateItem looks up the page fragment at this position. The cast requires each page
        // to be a BaseCommentListFragment, otherwise it throws ClassCastException.
        BaseCommentListFragment<?> current = (BaseCommentListFragment<?>)fragment.viewPager.getAdapter().instantiateItem(fragment.viewPager, position);
        current.onTabSelected();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
