/*
 * Handles the reply to a feeds/follow request sent for one visitor row. On success, while the
 * fragment's activity is alive, it deletes messages in the visitor's chat thread, passing the
 * value 607. It then updates the visitor's followed and ismyfriend fields and the row's
 * friendIcon, and shows a toast. Outcomes that change friendship set friendListChanged in the app
 * state. On error it only toasts the server message.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.UsercenterGetrecentvisitors.UsercenterGetrecentvisitorsDataVisitors;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FollowTask extends ApiAsyncTask<FeedsFollow> {
    final RecentVisitorsFragment fragment;
    final boolean follow;
	final VisitorViewHolder holder;
    final UsercenterGetrecentvisitorsDataVisitors visitor;
 
    FollowTask(RecentVisitorsFragment owner, Context context, UsercenterGetrecentvisitorsDataVisitors visitor, boolean isFollow, VisitorViewHolder holder) {
        super(context);
        this.fragment = owner;
        this.visitor = visitor;
        this.follow = isFollow;
		this.holder = holder;
    }
 
    @Override
    protected void onSuccess(FeedsFollow data) {
        super.onSuccess(data);
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            // The thread key comes from CommonUtils.getChatKeyForUser on the visitor's accountid,
            // and this deletion runs for both follow and unfollow.
            ChatMessageTable.getInstance().deleteByThread(VenusApplication.getInstance(), CommonUtils.getChatKeyForUser(this.visitor.accountid), 607);
            // On follow, a visitor already marked as a friend keeps huxiang; otherwise the isfld
            // check decides the final icon and toast.
            if (this.follow) {
                this.visitor.setFollowed(1);
                if (this.visitor.ismyfriend != 0) {
                    this.holder.friendIcon.setImageResource(R.drawable.huxiang);
                    CommonUtils.showToast(this.fragment.getActivity(), "已相互关注");
                } else if (this.visitor.isfld != 0) {
                    this.visitor.ismyfriend = 1;
                    this.holder.friendIcon.setImageResource(R.drawable.huxiang);
                    CommonUtils.showToast(this.fragment.getActivity(), "已相互关注");
                    this.fragment.activity.getAppState().friendListChanged = true;
                } else {
                    this.holder.friendIcon.setImageResource(R.drawable.yi);
                    CommonUtils.showToast(this.fragment.getActivity(), "已关注");
                }
            } else {
                // Unfollowing always clears both the friend and followed flags and resets the icon
                // to jia.
                this.visitor.ismyfriend = 0;
                this.visitor.setFollowed(0);
                this.holder.friendIcon.setImageResource(R.drawable.jia);
                CommonUtils.showToast(this.fragment.getActivity(), "取消关注");
                this.fragment.activity.getAppState().friendListChanged = true;
            }
        }
    }
 
    @Override
    protected void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        // This uses the same liveness check as onSuccess, so no toast appears after the screen has
        // closed.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            CommonUtils.showToast(this.fragment.getActivity(), errorMessage);
        }
    }
}
