/*
 * FragmentPagerAdapter that builds one page per TabInfo. Each page instantiates the tab's fragment
 * class with tab_type set to its position and the tab's own args stored under extra_bundle. The
 * page count is fixed from the list size at construction. destroyItem removes the fragment in
 * addition to the base detach, so a page that leaves the offscreen range is rebuilt through
 * getItem when it returns.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.ui.gankv2.TabInfo;

import java.util.ArrayList;

public  class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    ArrayList<TabInfo> tabs;
    int count;
    Context context;

    public TabPagerAdapter(FragmentManager fragmentManager, Context ctx ,ArrayList<TabInfo> tabInfos) {
        super(fragmentManager);
        context = ctx;
        tabs = tabInfos;
        // The count is read once here, so tabs added to the list afterwards do not change the page
        // count.
        count = tabInfos.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("tab_type", position);
        args.putBundle("extra_bundle", tabs.get(position).getArgs());
        // Every tab's fragment class must extend BaseFragment, or this cast throws.
        BaseFragment fragment =(BaseFragment) Fragment.instantiate(context, tabs.get(position).getFragmentClass().getName(), args);
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        // The removal is committed at once through the fragment's own manager, before the base
        // class records its detach.
        FragmentTransaction transAction = fragment.getFragmentManager().beginTransaction();
        transAction.remove(fragment);
        transAction.commit();
        super.destroyItem(container, position, object);
    }
}
