/*
 * Login guide shown as three swipeable fragment pages in a ViewPager, with three dot images below
 * as a position indicator. initViews builds the page list and adapter and registers this activity
 * as the page-change listener. onPageSelected then updates the dots through setDotSelected and
 * hides all dots on the last page.
 */
package com.zenvivel.venus.ui.login;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.FragmentListAdapter;
import com.zenvivel.venus.base.BaseActivity;

import java.util.ArrayList;

/**
 * 登陆引导页.
 */
public class LoginPageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private ArrayList<Fragment> pages;
	private ImageView dot1;
	private ImageView dot2;
	private ImageView dot3;

	@Override
	protected void initViews() {
		super.initViews();
		getTitleBar().setBackVisible(true);
		getTitleBar().setHomeEnabled(true);
		getTitleBar().setBackground(new BitmapDrawable());
		getTitleBar().hide();
		viewPager = (ViewPager) findViewById(R.id.login_viewpager);
		dot1 = (ImageView) findViewById(R.id.image1);
		dot2 = (ImageView) findViewById(R.id.image2);
		dot3 = (ImageView) findViewById(R.id.image3);
		// Three guide pages, matching the three dots. Page order here sets the positions handled
		// in onPageSelected.
		pages = new ArrayList<Fragment>();
		pages.add(new GuidePageOneFragment());
		pages.add(new GuidePageTwoFragment());
		pages.add(new GuidePageThreeFragment());
		FragmentManager fm = getSupportFragmentManager();
		FragmentListAdapter adapter = new FragmentListAdapter(fm, pages);
		viewPager.setAdapter(adapter);
		// The listener is registered after this call, so no onPageSelected fires for the first
		// page and the dots start in whatever state the layout gives them.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Trace: swiping from page 0 to 1 highlights dot2 and gives dot1 the plain image. Moving
		// on to page 2 hides all three dots. Swiping back to 1 makes them visible again with dot2
		// highlighted. dot3 is never given the highlight image.
		if (position == 0) {
			// 设置dot导航选择项
			setDotSelected(dot1, dot2);

		} else if (position == 1) {
			// 设置dot导航选择项
			setDotSelected(dot2, dot1);

		} else if (position == 2) {
			// 最后一页隐藏dot导航
			dot1.setVisibility(View.GONE);
			dot2.setVisibility(View.GONE);
			dot3.setVisibility(View.GONE);

		}
	}

	/**
	 * 设置切换页面时 底下选择点的设置.
	 * 
	 * @param greenDotID
	 *            高亮的点
	 * @param oldGreenDotID
	 *            取消高亮的点
	 */
	private void setDotSelected(ImageView greenDotID, ImageView oldGreenDotID) {
		// Visibility is restored first because page 2 hides all dots, and they must come back when
		// the user swipes back.
		dot1.setVisibility(View.VISIBLE);
		dot2.setVisibility(View.VISIBLE);
		dot3.setVisibility(View.VISIBLE);
		greenDotID.setImageResource(R.drawable.login_dian_highlight);
		oldGreenDotID.setImageResource(R.drawable.login_dian);
	}

}
