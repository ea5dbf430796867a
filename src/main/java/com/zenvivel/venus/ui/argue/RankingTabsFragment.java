/*
 * Hosts a ViewPager of ranking tabs chosen by the type argument. Types 0 and 1 build three
 * ListenPowerRankingsFragment or ImpactRankingsFragment pages with status 6, 4 and 5. Type 2
 * builds HostRankingsFragment, FmRankingsFragment and FriendRankFragment pages.
 * TabPageChangeListener tells each page when it becomes selected.
 */
package com.zenvivel.venus.ui.argue;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.ui.gankv2.TabInfo;
import com.zenvivel.venus.ui.gankv2.TabPagerAdapter;
import com.zenvivel.venus.widget.AnimTabsView;

import java.util.ArrayList;

public class RankingTabsFragment extends BaseFragment {
	protected ViewPager viewPager;
	/**
	 * Type 2 is also handled; any other value leaves the pager with no pages.
	 */
	private int type = 0; // 0:倾听力;1:影响力

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.classifysecond, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle b = getArguments();
		if (b != null) {
			// Missing arguments keep type 0.
			type = b.getInt("type", 0);
		}

		viewPager = (ViewPager) findChildView(R.id.view_pager);
		// Tabs, adapter and listener are built each time the view is created, including on
		// restore.
		{
			ArrayList<TabInfo> list = new ArrayList<TabInfo>();
			AnimTabsView tabsView = (AnimTabsView) findChildView(R.id.anim_tab_view);
			// Titles are added in the same order as the TabInfo entries, so index n of both
			// describes the same page.
			switch (type) {
			case 0:// 倾听力榜
			{
				TabInfo info = new TabInfo();
				info.setFragmentClass(ListenPowerRankingsFragment.class);
				Bundle args = new Bundle();
				args.putInt("status", 6);
				info.setArgs(args);
				list.add(info);

				info = new TabInfo();
				info.setFragmentClass(ListenPowerRankingsFragment.class);
				args = new Bundle();
				args.putInt("status", 4);
				info.setArgs(args);
				list.add(info);

				info = new TabInfo();
				args = new Bundle();
				args.putInt("status", 5);
				// Only the third tab carries comment_type 11 in addition to status 5.
				args.putInt("comment_type", 11);
				info.setArgs(args);
				info.setFragmentClass(ListenPowerRankingsFragment.class);
				list.add(info);

				tabsView.addTab("今日榜");
				tabsView.addTab("新人榜");
				tabsView.addTab("Top排行榜");
			}
				break;
			case 1: {
				TabInfo info = new TabInfo();
				info.setFragmentClass(ImpactRankingsFragment.class);
				Bundle args = new Bundle();
				args.putInt("status", 6);
				info.setArgs(args);
				list.add(info);

				info = new TabInfo();
				info.setFragmentClass(ImpactRankingsFragment.class);
				args = new Bundle();
				args.putInt("status", 4);
				info.setArgs(args);
				list.add(info);

				info = new TabInfo();
				args = new Bundle();
				args.putInt("status", 5);
				args.putInt("comment_type", 11);
				info.setArgs(args);
				info.setFragmentClass(ImpactRankingsFragment.class);
				list.add(info);

				tabsView.addTab("今日榜");
				tabsView.addTab("新人榜");
				tabsView.addTab("Top排行榜");
			}
				break;
			// The first and third type 2 tabs carry no arguments; only the second sets
			// comment_type 11.
			case 2: {
				TabInfo info = new TabInfo();
				info.setFragmentClass(HostRankingsFragment.class);
				list.add(info);

				info = new TabInfo();
				Bundle args = new Bundle();
				args.putInt("comment_type", 11);
				info.setArgs(args);
				info.setFragmentClass(FmRankingsFragment.class);
				list.add(info);

				info = new TabInfo();
				info.setFragmentClass(FriendRankFragment.class);
				list.add(info);

				tabsView.addTab("主播榜");
				tabsView.addTab("收听率");
				tabsView.addTab("礼炮榜");
			}
				break;
			default:
				break;
			}
			// The limit equals the tab count, 3 for known types, so all pages stay created while
			// swiping between them.
			viewPager.setOffscreenPageLimit(list.size());
			// The child fragment manager ties the pages to this fragment's lifecycle.
			viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), getActivity(), list));
			tabsView.setViewPager(viewPager);
			tabsView.setOnPageChangeListener(new TabPageChangeListener(this));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
