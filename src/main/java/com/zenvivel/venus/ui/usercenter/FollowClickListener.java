/*
 * Click handler on a visitor row's friend icon. It picks follow or unfollow from the visitor's
 * state, asks the fragment to send the request and logs a TA_Follow or TA_Unfollow event.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsercenterGetrecentvisitors.UsercenterGetrecentvisitorsDataVisitors;
import com.stats.agent.EventTracker;

class FollowClickListener implements View.OnClickListener {
    final VisitorAdapter adapter;
    final UsercenterGetrecentvisitorsDataVisitors visitor;
	final VisitorViewHolder holder;
 
    FollowClickListener(VisitorAdapter owner, UsercenterGetrecentvisitorsDataVisitors visitor,VisitorViewHolder holder) {
        this.adapter = owner;
        this.visitor = visitor;
        this.holder = holder;
    }
 
    @Override
    public void onClick(View v) {
    	// A friend (ismyfriend nonzero) is always unfollowed. The icon and followed flag change
    	// before the request, and FollowTask sets the final state on success.
    	if (visitor.ismyfriend != 0) {
            visitor.setFollowed(1);
            holder.friendIcon.setImageResource(R.drawable.huxiang);
            adapter.fragment.followVisitor(false,holder, visitor);
            // Exceptions from the event tracker are swallowed, so a logging failure does not
            // affect the request already sent.
            try {
                EventTracker.onEvent(adapter.fragment.getActivity(), "TA_Unfollow");
            } catch (Exception e) {
            }
            
        } else if (visitor.followed == 0) {
        	adapter.fragment.followVisitor(true,holder, visitor);
        	try {
                EventTracker.onEvent(adapter.fragment.getActivity(), "TA_Follow");
            } catch (Exception e) {
            }
        }else if (visitor.followed == 1) {
        	// A followed value other than 0 or 1 makes the click do nothing.
        	adapter.fragment.followVisitor(false,holder, visitor);
        	try {
                EventTracker.onEvent(adapter.fragment.getActivity(), "TA_Unfollow");
            } catch (Exception e) {
            }
        }
    }
}
