/*
 * Pages the user-centre tabs: each page's fragment is built by class name from a TabInfo and
 * removed from its manager when the pager destroys it.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.ui.gankv2.TabInfo;

import java.util.ArrayList;

public class UserCenterTabAdapter extends android.support.v4.app.FragmentPagerAdapter {
    int count;
    Context context;
    ArrayList<TabInfo> tabs;

    public UserCenterTabAdapter(FragmentManager fm, Context context, ArrayList<TabInfo> tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
        // The count is taken once, so tabs added to the list afterwards do not show.
        count = tabs.size();
    }

    @Override
    public Fragment getItem(int pos) {
        Bundle args = new Bundle();
        // Each fragment gets its tab index and the tab's own args under extra_bundle, which
        // QuestionsFragment.initContent reads.
        args.putInt("tab_type", pos);
        args.putBundle("extra_bundle", tabs.get(pos).getArgs());
        // The named class must extend BaseFragment or the cast throws ClassCastException.
        BaseFragment fragment = (BaseFragment) Fragment.instantiate(context,
                tabs.get(pos).getFragmentClass().getName(), args);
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
        // Drop the page's fragment from its manager before the default handling
        FragmentTransaction trans = ((Fragment) object).getFragmentManager()
                .beginTransaction();
        // Since the fragment is removed rather than detached, returning to this page has
        // FragmentPagerAdapter call getItem again for a fresh fragment.
        trans.remove((Fragment) object);
        trans.commit();
        super.destroyItem(container, position, object);
    }
}
