/*
 * Applies the result of a follow or unfollow request to the user center page, choosing the branch
 * by the follow flag given at construction. Following marks the profile as followed, picks the
 * gray button label and toast, and disables the follow handler. Unfollowing clears both the
 * followed and friend marks, restores the green "+ 关注" button and re-enables the handler. Errors
 * only show the server message as a toast.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FeedsFollowCallback extends ApiAsyncTask<FeedsFollow> {
    /**
     * True when the request was a follow, false for an unfollow; the reply body itself is never
     * inspected.
     */
    final boolean follow;
    final UserCenterHomeFragment fragment;

    FeedsFollowCallback(UserCenterHomeFragment userCenterHomeFragment, Context context, boolean follow) {
        super(context);
        fragment = userCenterHomeFragment;
        this.follow = follow;
    }

    @Override
    protected void onSuccess(FeedsFollow result) {
        super.onSuccess(result);
        // Replies may come after the activity is gone; in that case every update is skipped,
        // including the profile flags.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (follow) {
                fragment.homeData.profile.setFollowed(1);
                // A profile already marked as a friend keeps 互相关注; otherwise the isfld check
                // decides the final button text and toast. A nonzero isfld makes the pair mutual
                // friends and sets friendListChanged on the app state.
                if (fragment.homeData.profile.ismyfriend != 0) {
                    fragment.followButton.setBackgroundResource(R.drawable.com_btn_gray);
                    fragment.followButton.setText("互相关注");
                    CommonUtils.showToast(fragment.getActivity(), "已相互关注");
                } else if (fragment.homeData.profile.isfld != 0) {
                    fragment.homeData.profile.ismyfriend = 1;
                    fragment.followButton.setBackgroundResource(R.drawable.com_btn_gray);
                    fragment.followButton.setText("互相关注");
                    CommonUtils.showToast(fragment.getActivity(), "已相互关注");
                    fragment.activity.getAppState().friendListChanged = true;
                } else {
                    fragment.followButton.setBackgroundResource(R.drawable.com_btn_gray);
                    fragment.followButton.setText("已关注");
                    CommonUtils.showToast(fragment.getActivity(), "已关注");
                }
                // followHandler can be null, so the enable flag is only set when it exists.
                if (fragment.followHandler != null) {
                    fragment.followHandler.setFollowEnabled(false);
                }
            } else {
                // Unfollowing ends mutual following, so ismyfriend is reset along with the
                // followed mark; unlike the follow path, friendListChanged is not set here.
                fragment.homeData.profile.ismyfriend = 0;
                fragment.homeData.profile.setFollowed(0);
                fragment.followButton.setBackgroundResource(R.drawable.com_btn_green);
                fragment.followButton.setText("+ 关注");
                CommonUtils.showToast(fragment.getActivity(), "取消关注");
                if (fragment.followHandler != null) {
                    fragment.followHandler.setFollowEnabled(true);
                }
            }
        }
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            CommonUtils.showToast(fragment.getActivity(), message);
        }
    }
}
