package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.zenvivel.venus.R;

/**
 * The fans / following switch of FollowActivity: shows the list of the checked tab and hides the
 * other one (both sit in the same container).
 */
class SearchGroupCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final FollowActivity activity;

    SearchGroupCheckedListener(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (checkedId == R.id.square_search_friends) {
            transaction.hide(activity.attentionFragment).show(activity.followFragment);
        } else {
            transaction.hide(activity.followFragment).show(activity.attentionFragment);
        }
        transaction.commit();
    }
}
