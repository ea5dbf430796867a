/*
 * Pages a fixed list of prebuilt views in a ViewPager. setViews must be called before the adapter
 * is attached, because getCount reads the list directly.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class EmoticonPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;
    private Context context;

    public EmoticonPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewAt(position));
        return viewAt(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
    }

    private View viewAt(int position) {
        return views.get(position);
    }

}
