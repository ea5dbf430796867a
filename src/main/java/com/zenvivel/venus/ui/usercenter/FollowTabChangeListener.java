/*
 * Switches FollowActivity between its follow tab and its fan tab. It shows one fragment, hides the
 * other and retitles the action bar; the search box is visible only on the follow tab.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.RadioGroup;

import com.zenvivel.venus.R;

class FollowTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final FollowActivity activity;

    FollowTabChangeListener(FollowActivity owner) {
        activity = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.square_search_argues: {
                activity.searchLayout.setVisibility(View.VISIBLE);
                // Show and hide go in two separate transactions, each committed on its own.
                activity.getSupportFragmentManager().beginTransaction().show(activity.attentionFragment).commit();
                activity.getSupportFragmentManager().beginTransaction().hide(activity.followFragment).commit();
                activity.getSupportActionBar().setTitle("我关注的");

                // Selecting the follow tab resets the activity's unread count and the fan button's
                // unread number to 0, but only when the count was above 0.
                if (activity.num > 0) {
                    activity.num = 0;
                    activity.friendsRadio.setUnReadNum(activity.num);
                }
                break;
            }
            case R.id.square_search_friends: {
                activity.searchLayout.setVisibility(View.GONE);
                activity.getSupportFragmentManager().beginTransaction().show(activity.followFragment).commit();
                activity.getSupportFragmentManager().beginTransaction().hide(activity.attentionFragment).commit();
                activity.getSupportActionBar().setTitle("我的粉丝");

                break;
            }
            default:
                break;
        }
    }
}
