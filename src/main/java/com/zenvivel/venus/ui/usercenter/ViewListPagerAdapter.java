/*
 * Pager adapter whose pages are the prebuilt views in the home fragment's pageViews list. Each
 * page object is the view itself, added to the pager when instantiated and removed when destroyed.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * <html>
 *  <head>
 *      使用ViewList列表的ViewPager adapter
 *  </head>
 * <html>
 */
class ViewListPagerAdapter extends PagerAdapter {
    final UserCenterHomeFragment home;

    ViewListPagerAdapter(UserCenterHomeFragment home) {
        this.home = home;
    }

    @Override
    public int getCount() {
        // The count is read from pageViews on each call, so after that list changes the pager must
        // be told through notifyDataSetChanged.
        return home.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(View view, int position) {
        final View v = home.pageViews.get(position);
        ((ViewPager) view).addView(v);
        return v;
    }

    @Override
    public void destroyItem(View view, int position, Object o) {
        ((ViewPager) view).removeView((View) o);
    }
}
