/*
 * Pager with one page; getItem creates a new argument-free TagGankFragment, which reads its tag
 * from the activity intent, and getCount returns 1, so position is always 0.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TagGankPagerAdapter extends FragmentPagerAdapter {
	Context context;
	final TagGankActivity activity;

	public TagGankPagerAdapter(TagGankActivity activity, FragmentManager fm, Context context) {
		super(fm);
		this.activity = activity;
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {

		return Fragment.instantiate(context, TagGankFragment.class.getName(), null);
	}

	@Override
	public int getCount() {

		return 1;
	}

}
