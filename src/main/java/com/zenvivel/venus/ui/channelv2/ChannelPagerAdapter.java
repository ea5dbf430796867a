/*
 * Supplies the pages of ChannelTabsFragment's view pager from a list of TabInfo entries, creating
 * each page fragment from its class name. The page count is read once from the list size in the
 * constructor, so entries added to the list later are not counted.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.ui.gankv2.TabInfo;

import java.util.ArrayList;

public class ChannelPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	ArrayList<TabInfo> items;
	Context context;
	int count;
	final ChannelTabsFragment fragment;

	public ChannelPagerAdapter(ChannelTabsFragment fragment,
                               android.support.v4.app.FragmentManager supportFragmentManager, Context context,
                               ArrayList<TabInfo> items) {
		super(supportFragmentManager);
		this.fragment = fragment;
		this.context = context;
		this.items = items;
		count = this.items.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Each page gets its position under tab_type and the tab's own arguments nested under
		// extra_bundle.
		Bundle bundle = new Bundle();
		bundle.putInt("tab_type", position);
		Bundle b = items.get(position).getArgs();
		bundle.putBundle("extra_bundle", b);
		BaseFragment fragment = (BaseFragment) Fragment.instantiate(context,
				items.get(position).getFragmentClass().getName(), bundle);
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
		// Remove the page fragment from its manager before the default handling
		android.support.v4.app.FragmentTransaction trans = ((Fragment) object).getFragmentManager().beginTransaction();
		// The base FragmentPagerAdapter only detaches a page. Removing it here means a page that
		// comes back is built again through getItem.
		trans.remove((Fragment) object);
		trans.commit();
		super.destroyItem(container, position, object);
	}

}
