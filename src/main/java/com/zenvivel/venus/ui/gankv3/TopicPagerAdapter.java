/*
 * Supplies the pages of DynamicTopicFragment's ViewPager from a TabInfo list. getItem creates a
 * new instance of the tab's fragment class, and destroyItem removes the fragment in its own
 * transaction before the usual detach. The page count is read from the list once, in the
 * constructor, so later changes to the list do not change it.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.ui.gankv2.TabInfo;

import java.util.ArrayList;

public class TopicPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	Context context;

	int count;

	ArrayList<TabInfo> tabs;

	final DynamicTopicFragment owner;

	public TopicPagerAdapter(DynamicTopicFragment owner, FragmentManager fm,
			Context context, ArrayList<TabInfo> tabs) {
		super(fm);
		this.owner = owner;
		this.context = context;
		this.tabs = tabs;
		this.count = tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Each page gets tab_type set to its position and its TabInfo args nested as extra_bundle;
		// for example, page 2 receives tab_type 2.
		Bundle args = new Bundle();
		args.putInt("tab_type", position);
		args.putBundle("extra_bundle",
				tabs.get(position).getArgs());
		// The cast requires every tab's fragment class to extend BaseFragment.
		BaseFragment fragment = (BaseFragment) Fragment.instantiate(context,
				tabs.get(position).getFragmentClass().getName(), args);
		return fragment;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		BaseFragment fragment = (BaseFragment) super.instantiateItem(container,
				position);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		FragmentTransaction trans = ((Fragment) object).getFragmentManager()
				.beginTransaction(); // 获取FragementTransaction
		trans.remove((Fragment) object);
		trans.commit();
		super.destroyItem(container, position, object);
	}

}
