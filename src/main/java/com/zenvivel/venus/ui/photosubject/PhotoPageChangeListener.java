/*
 * Tells the fragment on a newly selected ViewPager page that its tab was selected, and ignores
 * scroll events.
 */
package com.zenvivel.venus.ui.photosubject;

import android.support.v4.view.ViewPager;

import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoSubjectActivity activity;
    
    PhotoPageChangeListener(PhotoSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
    	// The page's fragment comes from the pager adapter's instantiateItem and is cast to
    	// BaseCommentListFragment, so every page the pager shows must be one.
    	BaseCommentListFragment fragment = (BaseCommentListFragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, position);
        fragment.onTabSelected();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
