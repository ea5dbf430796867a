/*
 * Supplies the guide ViewPager with the views in the activity's pages list, one page per entry,
 * using each view itself as the page key.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 指引页面适配器
 */
class ChannelCreateGuidePagerAdapter extends PagerAdapter {

    final ChannelCreateGuideActivity activity;

    ChannelCreateGuidePagerAdapter(ChannelCreateGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison matches a view
        // to its key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Removes the same list entry that instantiateItem added at this position.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pages.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.pages.get(position));
        return activity.pages.get(position);
    }
}
