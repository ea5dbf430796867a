/*
 * Receives the result of a follow or unfollow started by NearbyTopicsFragment.followUser. On
 * success it deletes stored chat messages in the target user's chat thread, passing 607. Then, if
 * the activity is still live, it toasts the server message and either highlights the button after
 * a follow or resets it after an unfollow. On error it toasts the error text.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.widget.Button;
import android.widget.Toast;

import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FollowCallback2 extends ApiAsyncTask<FeedsFollow> {
    final int targetId;
    final boolean following;
    final Button followButton;
    final NearbyTopicsFragment owner;

    @Override
    protected void onSuccess(FeedsFollow data) {
        // This runs before the activity check, so the deletion happens even after the screen has
        // closed.
        ChatMessageTable.getInstance().deleteByThread(VenusApplication.getInstance(), CommonUtils.getChatKeyForUser(targetId), 607);
        super.onSuccess(data);
        // Returns early so nothing is toasted or restyled once the fragment has no live activity.
        if (owner.getActivity() == null || owner.getActivity().isFinishing())
            return;
        Toast.makeText(owner.getActivity(), data.message, Toast.LENGTH_SHORT).show();

        if (following) {
            followButton.setBackgroundResource(R.drawable.neaby_follow_bg_highlight);
        } else {
            followButton.setBackgroundResource(R.drawable.neaby_follow_bg);
        }

    }

    @Override
    protected void onError(int error, String errormsg) {
        super.onError(error, errormsg);
        if (owner.getActivity() == null || owner.getActivity().isFinishing())
            return;
        Toast.makeText(owner.getActivity(), errormsg, Toast.LENGTH_SHORT).show();
    }

    FollowCallback2(final NearbyTopicsFragment owner, Context context, final int userid,
            final boolean f, final Button followBtn) {
        super(context);
        this.owner = owner;
        targetId = userid;
        following = f;
        followButton = followBtn;

    }
}
