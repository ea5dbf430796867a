/*
 * Supplies the four home-screen pages of a view pager: chat, dynamic topics, user center and
 * look-for-person fragments. Each page is created by class name with no arguments.
 * FragmentPagerAdapter calls getItem only when it has no cached fragment for a position, and
 * getCount bounds the positions it asks for.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.zenvivel.venus.ui.chat.ChatFragment;
import com.zenvivel.venus.ui.usercenter.UserCenterHomeFragment;

class HomePagerAdapter extends FragmentPagerAdapter {
    final HomeNewActivity activity;
    Context context;

    public HomePagerAdapter(HomeNewActivity activity, FragmentManager fm, Context context) {
        super(fm);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public Fragment getItem(int index) {
        switch (index) {
            case 0:
                // The case order here sets the page order, so moving a case moves its page.
                return Fragment.instantiate(this.context, ChatFragment.class.getName(), null);
            case 1:
                return Fragment.instantiate(this.context, DynamicTopicFragment.class.getName(), null);
            case 2:
                return Fragment.instantiate(this.context, UserCenterHomeFragment.class.getName(), null);
            case 3:
                return Fragment.instantiate(this.context, LookForPersonFragment.class.getName(), null);
            default:
                // Not reached while getCount returns 4, since the pager asks only for positions 0
                // to 3.
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem.
        return 4;
    }
}
