/*
 * Pager adapter building one fragment per TabInfo. Each fragment gets its index as tab_type and
 * the tab's args as extra_bundle.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    Context context;
    ArrayList<TabInfo> tabs;
    /**
     * Fixed at construction, so later changes to the tab list do not change the page count.
     */
    int count;

    public TabPagerAdapter(android.support.v4.app.FragmentManager fm, Context context, ArrayList<TabInfo> tabsArrayList) {
        super(fm);
        this.context = context;
        this.tabs = tabsArrayList;
        this.count = this.tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arg = new Bundle();
        arg.putInt("tab_type", position);
        arg.putBundle("extra_bundle", (tabs.get(position)).getArgs());

        // Every tab class must be a HeaderPlaceholderFragment, or this cast throws
        // ClassCastException.
        return (HeaderPlaceholderFragment) Fragment.instantiate(this.context, tabs.get(position).getFragmentClass() .getName(), arg);
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (HeaderPlaceholderFragment) super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page fragment in its own transaction before the base call, so a page leaving
        // range is not kept and comes back through getItem.
        android.support.v4.app.FragmentTransaction ft = ((Fragment) object).getFragmentManager().beginTransaction();
        ft.remove((Fragment) object);
        ft.commit();
        super.destroyItem(container, position, object);
    }
}
