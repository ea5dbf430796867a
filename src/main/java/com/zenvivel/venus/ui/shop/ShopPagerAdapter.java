package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.ui.gankv2.TabInfo;

import java.util.ArrayList;

/**
 * Builds each tab's fragment from its TabInfo class and arguments.
 */
public class ShopPagerAdapter extends android.support.v4.app.ae {
		
	Context context;

	ArrayList<TabInfo> tabs;

	int count = 0;

	public ShopPagerAdapter(android.support.v4.app.u fm, Context context,
			ArrayList<TabInfo> tabs) {
		super(fm);
		this.context = context;
		this.tabs = tabs;
		// The count is fixed at construction; tabs added to the list later are not shown.
		count = tabs.size();
	}

	@Override
	public Fragment a(int position) {
		// Create the tab's fragment with its arguments
		Bundle args = new Bundle();

		// Each page gets its position as tab_type, and its TabInfo args nested under extra_bundle
		// rather than merged at the top level.
		args.putInt("tab_type", position);
		args.putBundle("extra_bundle", tabs.get(position).getArgs());

		BaseFragment fragment = (BaseFragment)Fragment.a(
				context, tabs.get(position).getFragmentClass().getName(), args);
		return fragment;
	}

	@Override
	public int b() {
		return count;
	}

	@Override
	public Object a(ViewGroup container, int position) {
		return (BaseFragment) super.a(container, position);
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		android.support.v4.app.ai trans = ((Fragment) object).l().a();
		trans.a((Fragment) object);
		trans.b();
		super.a(container, position, object);
	}

}
