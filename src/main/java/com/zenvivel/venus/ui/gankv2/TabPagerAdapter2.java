/*
 * Supplies the pages of HeaderPagerFragment's pager. Each page's fragment is instantiated from its
 * TabInfo class. It gets its position, the host's maximum and minimum header heights, and the
 * tab's own Bundle nested under extra_bundle. The page count is read from host.tabCount. When
 * hasPlaceholder is set, each page returned by instantiateItem receives the host's touch listener
 * through expandHeader.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;

/**
 * 带头部滑动区域的Fragment适配器
 */
public class TabPagerAdapter2 extends android.support.v4.app.FragmentPagerAdapter {

	boolean hasPlaceholder;

	Context context;

	ArrayList<TabInfo> tabs;

	final HeaderPagerFragment host;

	public TabPagerAdapter2(HeaderPagerFragment host, FragmentManager fm,
			Context context, boolean hasPlaceholder, ArrayList tabs) {
		super(fm);
		this.host = host;
		this.context = context;
		this.hasPlaceholder = hasPlaceholder;
		this.tabs = tabs;
		// The page count is kept in host.tabCount. getCount and syncOtherPages read it, so tabs
		// added after construction are not counted.
		host.tabCount = tabs.size();
	}

	@Override
	public Fragment getItem(int pos) {
		CommonUtils.log("pageradapter getitem pos:" + pos);
		Bundle args = new Bundle();
		args.putInt("tab_type", pos);
		args.putInt("placeholder_max_height", host.headerHeight);
		args.putInt("placeholder_min_height", host.pageOffset);
		args.putBundle("extra_bundle", tabs.get(pos).args);

		// The cast requires every TabInfo fragmentClass to be a HeaderPlaceholderFragment
		// subclass; otherwise it throws ClassCastException.
		HeaderPlaceholderFragment fragment = (HeaderPlaceholderFragment) Fragment.instantiate(
				this.context, tabs.get(pos).fragmentClass.getName(), args);

		return fragment;
	}

	@Override
	public int getCount() {
		return host.tabCount;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// super.instantiateItem may return a fragment already held by the FragmentManager without
		// calling getItem. expandHeader therefore runs on each instantiation, not only on
		// creation.
		HeaderPlaceholderFragment fragment = (HeaderPlaceholderFragment) super.instantiateItem(container, position);
		if (null != fragment) {
			if (hasPlaceholder)
				fragment.expandHeader(host.touchListener);
		}
		return fragment;
	}

}
