package com.zenvivel.venus.ui.ganklist;

import android.support.v4.view.cb;

import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;

class SubjectPageChangeListener implements cb{
    
    final SubjectListActivity owner;
    SubjectPageChangeListener(SubjectListActivity owner){
        this.owner = owner;
    }

    @Override
    public void a_(int position) {
		BaseCommentListFragment<?> fragment = (BaseCommentListFragment<?>) owner.viewPager.getAdapter().a(owner.viewPager, position);
		fragment.onTabSelected();
    }

	@Override
	public void a(int arg0, float arg1, int arg2) {
	}

	@Override
	public void b(int arg0) {
	}
}
