/*
 * Builds a three-page tabbed screen from a view pager backed by ChannelPagerAdapter and an
 * AnimTabsView strip. onActivityCreated assembles the TabInfo list, attaches the adapter, adds one
 * tab title per page and binds the strip to the pager. It then jumps to the page named by the
 * launching intent's current_item extra. The options menu adds an always-shown action that opens
 * AllHostRecruitActivity through RecruitMenuClickListener.
 */
package com.zenvivel.venus.ui.channelv2;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.ui.gankv2.TabInfo;
import com.zenvivel.venus.widget.AnimTabsView;

import java.util.ArrayList;

public class ChannelTabsFragment extends BaseFragment implements
		android.support.v4.view.ViewPager.OnPageChangeListener {

	protected ViewPager viewPager;

	private int startItem;

	private com.zenvivel.venus.widget.AnimTabsView tabsView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout must contain view_pager and anim_tab_view, which onActivityCreated looks up
		// after the view exists.
		rootView = inflater.inflate(R.layout.classifysecond, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setHasOptionsMenu(true);
		// current_item defaults to 0, the first page. It is applied only after the adapter and tab
		// strip are attached.
		startItem = getActivity().getIntent().getIntExtra("current_item", 0);
		viewPager = (ViewPager) findChildView(R.id.view_pager);
		viewPager.setBackgroundColor(0xffe1e1e1);
		tabsView = (AnimTabsView) findChildView(R.id.anim_tab_view);
		ArrayList<TabInfo> items = new ArrayList<TabInfo>();
		TabInfo item;

		item = new TabInfo();
		item.setFragmentClass(MyChannelFragment.class);
		Bundle bundle = new Bundle();
		// The first two pages receive the same comment_type value in their argument bundles.
		bundle.putInt("comment_type", 11);
		item.setArgs(bundle);
		items.add(item);

		item = new TabInfo();
		bundle = new Bundle();
		bundle.putInt("comment_type", 11);
		item.setArgs(bundle);
		item.setFragmentClass(ChannelHottestFragment.class);
		items.add(item);

		item = new TabInfo();
		item.setFragmentClass(ChannelCategoryFragment2.class);
		item.setArgs(new Bundle());
		items.add(item);

		// A limit equal to the page count keeps every page alive off screen, so all three
		// fragments are created up front and none is dropped while swiping.
		viewPager.setOffscreenPageLimit(items.size());

		viewPager
				.setAdapter(new ChannelPagerAdapter(this, getFragmentManager(), getActivity(), items));

		// Tab titles are added in the same order as the pages in the list above.
		tabsView.addTab("我的");
		tabsView.addTab("排行榜");
		tabsView.addTab("全部");

		tabsView.setViewPager(viewPager);

		viewPager.setCurrentItem(startItem);
		tabsView.setOnPageChangeListener(this);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuItem addRecruit = menu.add("招募").setOnMenuItemClickListener(
				new RecruitMenuClickListener(this));
		android.support.v4.view.MenuItemCompat.setShowAsAction(addRecruit, MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	// Page change callbacks are not needed here.
	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

}
