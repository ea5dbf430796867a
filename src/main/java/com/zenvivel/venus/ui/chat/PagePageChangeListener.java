/*
 * Keeps the page indicator in step with the ViewPager. buildPages adds one dot per page, so the
 * selected position indexes the matching button directly.
 */
package com.zenvivel.venus.ui.chat;

import android.support.v4.view.ViewPager;

class PagePageChangeListener implements ViewPager.OnPageChangeListener {

    final PresentPager pagerController;

    PagePageChangeListener(PresentPager pagerController) {
        this.pagerController = pagerController;
    }

    @Override
    public void onPageSelected(int position) {
        pagerController.radioButtons.get(position).setChecked(true);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
