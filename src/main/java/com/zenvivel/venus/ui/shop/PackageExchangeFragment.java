/*
 * Fragment that hosts a ViewPager with tabs drawn by AnimTabsView. The first page is
 * PackageFragment, and ExchangeHistoryFragment is added as a second page when the show_fragment
 * argument is true, which is its default. initContent finds the views, reads the arguments, builds
 * the TabInfo list and hands it to TabPagerAdapter. The fragment also listens for page selection
 * so it can hide views as pages change.
 */
package com.zenvivel.venus.ui.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.ui.gankv2.TabInfo;
import com.zenvivel.venus.widget.AnimTabsView;

import java.util.ArrayList;

public class PackageExchangeFragment extends BaseFragment implements android.support.v4.view.ViewPager.OnPageChangeListener {
	
	private ViewPager viewPager;
	private AnimTabsView tabView;
	private LinearLayout tabLinear;
	RelativeLayout historyDeleteView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.packageandexchange, container, false);
		return rootView;
	}
	
	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		
		viewPager = (ViewPager) findChildView(R.id.view_pager_history);
		tabView = (AnimTabsView)findChildView(R.id.anim_tab_view);
		historyDeleteView = (RelativeLayout)findChildView(R.id.history_delete);
		// tv_linear is looked up in the host activity's layout, not in this fragment's view.
		tabLinear = (LinearLayout) getActivity().findViewById(R.id.tv_linear);
		
		Bundle bd = getArguments();
		// getArguments must be non-null here, and select_index falls back to 0 when it is absent.
		int selectIndex = bd.getInt("select_index");
		boolean showGank = bd.getBoolean("show_fragment",true);
		// The tab bar is hidden when only the package page is shown.
		tabView.setVisibility(showGank?View.VISIBLE:View.GONE);
		ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();
		TabInfo tab1 = new TabInfo();
		tab1.setFragmentClass(PackageFragment.class);
		Bundle b = new Bundle();
		tab1.setArgs(b);
		tabInfos.add(tab1);
		
		if(showGank){
			TabInfo tab2 = new TabInfo();
			tab2.setFragmentClass(ExchangeHistoryFragment.class);
			Bundle b2 = new Bundle();
			tab2.setArgs(b2);
			tabInfos.add(tab2);
		}
		
		// Keeping as many offscreen pages as there are tabs (one or two) keeps every page's
		// fragment alive while swiping.
		viewPager.setOffscreenPageLimit(tabInfos.size());
		viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), getActivity(), tabInfos));
		if(showGank){
			// Page changes come in through the tab view, and only when tabs are shown.
			tabView.setOnPageChangeListener(this);
			tabView.addTab("所有宝贝");
			tabView.addTab("兑换记录");
			tabView.setViewPager(viewPager);
		}
		
		// With only one page, ViewPager clamps the index, so a select_index of 1 lands on page 0.
		viewPager.setCurrentItem(selectIndex);
		
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 hides the delete bar and page 1 hides the activity's tv_linear. Other pages
		// change nothing.
		if (position == 0) {
			historyDeleteView.setVisibility(View.GONE);
		} else if (position == 1) {
			tabLinear.setVisibility(View.GONE);
		}
	}
	
	
}
