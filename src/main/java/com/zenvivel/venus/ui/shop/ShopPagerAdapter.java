/*
 * Supplies the shop tabs to a ViewPager from a list of TabInfo entries. Each fragment is created
 * by class name and receives its position and its tab's own arguments.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.ui.gankv2.TabInfo;

import java.util.ArrayList;

public class ShopPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		
	Context context;

	ArrayList<TabInfo> tabs;

	/**
	 * Fixed at construction, so tabs added to the list later are not counted.
	 */
	int count = 0;

	public ShopPagerAdapter(android.support.v4.app.FragmentManager fm, Context context,
			ArrayList<TabInfo> tabs) {
		super(fm);
		this.context = context;
		this.tabs = tabs;
		count = tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Create the tab's fragment with its arguments
		Bundle args = new Bundle();

		// The fragment receives its position as tab_type, with its TabInfo bundle nested under
		// extra_bundle rather than merged in.
		args.putInt("tab_type", position);
		args.putBundle("extra_bundle", tabs.get(position).getArgs());

		// Every tab class must extend BaseFragment, or this cast fails.
		BaseFragment fragment = (BaseFragment)Fragment.instantiate(
				context, tabs.get(position).getFragmentClass().getName(), args);
		return fragment;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return (BaseFragment) super.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The fragment is removed in its own transaction as well as detached by the superclass, so
		// a page that leaves the offscreen range is created anew through getItem when it returns.
		android.support.v4.app.FragmentTransaction trans = ((Fragment) object).getFragmentManager().beginTransaction();
		trans.remove((Fragment) object);
		trans.commit();
		super.destroyItem(container, position, object);
	}

}
