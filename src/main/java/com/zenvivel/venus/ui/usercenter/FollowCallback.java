/*
 * Handles the reply to a follow or unfollow request for one follow-list row. On success, and only
 * while the owner's activity is not finishing, it deletes chat messages stored under that user's
 * chat key. It then updates the row's followed and isfriend flags, swaps the follow icon through
 * the ViewHolder and shows one toast. The followed flag fixed at construction decides which branch
 * runs. On error it toasts the server message under the same activity check.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.FeedsGetfollowlist.FeedsGetfollowlistDataLists;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 关注回调方法
 */
class FollowCallback extends ApiAsyncTask<FeedsFollow> {

    final FeedsGetfollowlistDataLists followItem;

    final UserFollowListFragment owner;

    /**
     * True when the request was a follow and false for an unfollow; onSuccess branches on it.
     */
    final boolean followed;

    final ViewHolder holder;

    FollowCallback(UserFollowListFragment owner, Fragment fragment,
                   FeedsGetfollowlistDataLists item, boolean follow,
                   final ViewHolder holder) {
        // The base task is built from the fragment rather than from a context.
        super(fragment);
        this.owner = owner;
        this.followItem = item;
        this.followed = follow;
        this.holder = holder;
    }

    @Override
    protected void onSuccess(FeedsFollow follow) {
        super.onSuccess(follow);

        // Skips every data and view update once the activity is finishing, because the reply can
        // arrive after the user has left the screen.
        if (this != null && !owner.getActivity().isFinishing()) {
            // 移除信息
            ChatMessageTable.getInstance().deleteByThread(
                    VenusApplication.getInstance(),
                    CommonUtils.getChatKeyForUser(followItem.targetid),
                    607);
            // After a follow, the mutual icon shows when isfriend or isfld is set. The isfld
            // branch also marks the pair as friends, and only one toast is shown.
            if (followed) {
                followItem.setFollowed(1);

                if (followItem.isfriend != 0) {
                    holder.followIcon.setImageResource(R.drawable.huxiang);
                    CommonUtils.showToast(owner.getActivity(), "已相互关注");
                } else if (followItem.isfld != 0) {
                    followItem.isfriend = 1;
                    holder.followIcon.setImageResource(R.drawable.huxiang);
                    CommonUtils.showToast(owner.getActivity(), "已相互关注");
                } else {
                    holder.followIcon.setImageResource(R.drawable.yi);
                    CommonUtils.showToast(owner.getActivity(), "已关注");
                }
            } else {
                // Unfollowing also clears isfriend, so a later follow falls past the isfriend
                // check and decides the mutual icon from isfld alone.
                followItem.isfriend = 0;
                followItem.setFollowed(0);
                holder.followIcon.setImageResource(R.drawable.jia);
                CommonUtils.showToast(owner.getActivity(), "取消关注");
            }

        }
    }

    @Override
    protected void onError(int statuscode, String error) {
        super.onError(statuscode, error);
        if (this != null && !owner.getActivity().isFinishing()) {
            CommonUtils.showToast(owner.getActivity(), error);
        }
    }

}
