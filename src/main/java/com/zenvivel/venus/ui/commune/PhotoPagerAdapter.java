/*
 * Pager adapter over a fixed list of prebuilt page views. instantiateItem attaches the view at a
 * position to the container and returns that same view as the page key, and destroyItem detaches
 * it again.
 */
package com.zenvivel.venus.ui.commune;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

    private ArrayList<View> pageViews;

    /**
     * setPageViews must run before the adapter is attached, since the count reads the list
     * directly.
     */
    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(getPageView(position));
        return getPageView(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setPageViews(ArrayList<View> pageViews) {
        this.pageViews = pageViews;
    }

    View getPageView(int position) {
        return pageViews.get(position);
    }
}
