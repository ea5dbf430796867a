package com.zenvivel.venus.ui.photosubject;

import android.support.v4.view.cb;

import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;

class PhotoPageChangeListener implements cb {
    final PhotoSubjectActivity activity;
    
    PhotoPageChangeListener(PhotoSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(int arg0) {
    	// The object returned for this position is cast to BaseCommentListFragment, so every page
    	// in the pager must be one.
    	BaseCommentListFragment fragment = (BaseCommentListFragment) activity.viewPager.getAdapter().a(activity.viewPager, arg0);
        fragment.onPageSelected();
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void b(int arg0) {
    }
}
