/*
 * Shows three topic feeds as pages of a ViewPager under an AnimTabsView tab strip, and adds an
 * action-bar item that opens GetGankListActivity. onActivityCreated builds the TabInfo list, hands
 * it to TopicPagerAdapter, binds the tabs and picks the starting page from the account's
 * defaultTab. On each page change, onPageSelected stops audio tagged "bubble". It then shows or
 * hides the warning, recommendation and new-topics overlays, depending on which fragment type is
 * on the selected page and which guide fragments the fragment manager holds.
 */
package com.zenvivel.venus.ui.gankv3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.ui.gankv2.GetGankListActivity;
import com.zenvivel.venus.ui.gankv2.TabInfo;
import com.zenvivel.venus.widget.AnimTabsView;

import java.util.ArrayList;

public class DynamicTopicFragment extends BaseFragment implements
		android.support.v4.view.ViewPager.OnPageChangeListener, MenuItem.OnMenuItemClickListener {

	private ViewPager viewPager;

	private AnimTabsView tabsView;

	private RelativeLayout warningLayout;

	/**
	 * Looked up in the host activity rather than in this fragment's view, so it can be null when
	 * the activity layout lacks it; the same applies to newTopicsLayout, and every use checks for
	 * null.
	 */
	private RelativeLayout recommendLayout;

	private RelativeLayout newTopicsLayout;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout params declared on the XML root are not applied; the
		// lint warning for this is suppressed above.
		rootView = inflater.inflate(R.layout.dynamic_topic, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without this the host never calls onCreateOptionsMenu, and the action item would not
		// appear.
		setHasOptionsMenu(true);
		viewPager = (ViewPager) findChildView(R.id.view_pager);
		viewPager.setBackgroundColor(0xffe1e1e1);
		tabsView = (AnimTabsView) findChildView(R.id.anim_tab_view);
		warningLayout = (RelativeLayout) findChildView(R.id.dynamic_warning_relative);
		recommendLayout = (RelativeLayout) activity
				.findViewById(R.id.remomendation_relative);
		newTopicsLayout = (RelativeLayout) activity
				.findViewById(R.id.newtopics_relative);
		// List order fixes page order: page 0 is FeedHomeFragment, 1 is TopicListFragment and 2 is
		// GankTopicsFragment, matching the three labels added below. Each page gets comment_type
		// 11 in its own Bundle.
		ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
		TabInfo tabInfo = new TabInfo();
		tabInfo.setFragmentClass(FeedHomeFragment.class);
		Bundle args = new Bundle();
		args.putInt("comment_type", 11);
		tabInfo.setArgs(args);
		tabs.add(tabInfo);
		TabInfo tabInfo1 = new TabInfo();
		tabInfo1.setFragmentClass(TopicListFragment.class);
		Bundle args1 = new Bundle();
		args1.putInt("comment_type", 11);
		tabInfo1.setArgs(args1);
		tabs.add(tabInfo1);
		TabInfo tabInfo2 = new TabInfo();
		Bundle args2 = new Bundle();
		args2.putInt("comment_type", 11);
		tabInfo2.setArgs(args2);
		tabInfo2.setFragmentClass(GankTopicsFragment.class);
		tabs.add(tabInfo2);
		// A limit equal to the page count (3) keeps every loaded page alive instead of destroying
		// pages that scroll out of range.
		viewPager.setOffscreenPageLimit(tabs.size());
		viewPager.setAdapter(new TopicPagerAdapter(this, getChildFragmentManager(), getActivity(),
				tabs));
		tabsView.addTab("动态");
		tabsView.addTab("推荐");
		tabsView.addTab("最新");
		// 绑定ViewPager
		tabsView.setViewPager(viewPager);
		// Maps defaultTab to a page index: 1 selects page 2, 2 selects page 1 and 3 selects page
		// 0. Any other value, or no account, stays on page 0.
		int account_u = 0;
		if(activity.getAccount()!=null){
			int u = activity.getAccount().defaultTab;
			if (u == 1) {
				account_u = 2;
			} else if (u == 2) {
				account_u = 1;
			} else if (u == 3) {
				account_u = 0;
			}
		}
		viewPager.setCurrentItem(account_u);
		tabsView.setOnPageChangeListener(this);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuItem qianggang = menu
				.add(0, R.id.get_gank_list, 0, "抢杠")
				.setOnMenuItemClickListener(this);
		// MenuItemCompat applies SHOW_AS_ACTION_ALWAYS through the support library, so the item
		// sits in the action bar instead of the overflow menu.
		android.support.v4.view.MenuItemCompat.setShowAsAction(qianggang, MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.get_gank_list:
			startActivity(new Intent(getActivity(),
					GetGankListActivity.class));
			try {
				com.c.a.a_2.a(getActivity(), "Compete_topic1");
			} catch (Exception e) {
				// analytics failures are ignored
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Runs on every page change, so a clip started on one page does not keep playing after the
		// user switches pages.
		PlayerManager.getInstance().stopByTag("bubble");

		// FragmentPagerAdapter.instantiateItem returns the fragment already attached for this
		// position when there is one, so this reads the live page; the instanceof checks below
		// choose the overlay rules.
		TopicPagerAdapter adapter = (TopicPagerAdapter) viewPager.getAdapter();
		Fragment fragment = (Fragment) adapter.instantiateItem(viewPager,
				position);

		if (fragment instanceof FeedHomeFragment) {
			// With no account the warning banner is hidden. dynamicWarning 1 shows the warning banner;
			// any other value hides it.
			if (activity.getAccount() != null && activity.getAccount().dynamicWarning == 1) {
				if (warningLayout != null) {
					warningLayout.setVisibility(View.VISIBLE);
				}
			} else {
				if (warningLayout != null) {
					warningLayout.setVisibility(View.GONE);
				}
			}
			getFragmentManager().beginTransaction();

			// The recommendation overlay shows while either guide fragment is registered, and
			// hides when neither is.
			Fragment recommendStep1 = getFragmentManager().findFragmentByTag("recommendation_step1");
			Fragment recommendStep2 = getFragmentManager().findFragmentByTag(RecommendationGuide.TAG);
			if (recommendStep1 == null && recommendStep2 == null) {
				if (recommendLayout != null) {
					recommendLayout.setVisibility(View.GONE);
				}
			} else {
				if (recommendLayout != null) {
					recommendLayout.setVisibility(View.VISIBLE);
				}
			}
		} else if (fragment instanceof GankTopicsFragment) {
			getFragmentManager().beginTransaction();
			// The new-topics overlay shows only while a fragment tagged newtopics_guide is
			// registered.
			Fragment step1 = getFragmentManager().findFragmentByTag("newtopics_guide");
			if (step1 == null) {
				if (newTopicsLayout != null) {
					newTopicsLayout.setVisibility(View.GONE);
				}
			} else {
				if (newTopicsLayout != null) {
					newTopicsLayout.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// Any other page, here TopicListFragment at index 1, hides the warning and
			// recommendation overlays and leaves newTopicsLayout as it was.
			if (viewPager != null) {
				viewPager.setVisibility(View.VISIBLE);
			}

			if (warningLayout != null) {
				warningLayout.setVisibility(View.GONE);
			}
			
			if (recommendLayout != null) {
				recommendLayout.setVisibility(View.GONE);
			}
		}
	}

}
