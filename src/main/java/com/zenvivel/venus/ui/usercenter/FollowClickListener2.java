/*
 * Click handler for a row's follow icon. It picks follow or unfollow from the row's isfriend and
 * followed flags, has UserFollowListFragment send the request, and records a tracking event.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.analytics.tracker.EventTracker;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FeedsGetfollowlist;

class FollowClickListener2 implements View.OnClickListener {

    final UserFollowListFragment fragment;
    final FeedsGetfollowlist.FeedsGetfollowlistDataLists item;
    final ViewHolder holder;

    FollowClickListener2(UserFollowListFragment fragment, FeedsGetfollowlist.FeedsGetfollowlistDataLists item, ViewHolder holder) {
        this.fragment = fragment;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A nonzero isfriend is checked before followed: the row is marked followed, shown with
        // R.drawable.huxiang, and an unfollow request is sent.
        if (item.isfriend != 0) {
            item.setFollowed(1);
            holder.followIcon.setImageResource(R.drawable.huxiang);
            fragment.sendFollowRequest(false, holder, item);
            // Tracking sits in its own try, so a tracker exception cannot break the click after
            // the request has been sent.
            try {
                EventTracker.onEvent(fragment.getActivity(), "TA_Unfollow");
            } catch (Exception e) {
                // tracking failures are ignored
            }
            return;
        }
        if (item.followed == 0) {
            fragment.sendFollowRequest(true, holder, item);
            try {
                EventTracker.onEvent(fragment.getActivity(), "TA_Follow");
            } catch (Exception e) {
                // tracking failures are ignored
            }
            return;
        }
        // A followed value other than 0 or 1 falls through, and the click does nothing.
        if (item.followed == 1) {
            fragment.sendFollowRequest(false, holder, item);
            try {
                EventTracker.onEvent(fragment.getActivity(), "TA_Unfollow");
            } catch (Exception e) {
                // tracking failures are ignored
            }
            return;
        }
    }
}
