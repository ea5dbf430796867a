/*
 * Completes a follow or unfollow request sent by TopicListFragment2.followUser. On success it
 * deletes the chat thread kept for that account, and then, if the fragment's activity is still
 * alive, shows the server message and sets the button to the highlighted or plain follow
 * background. On error it shows the message under the same activity check.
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

/**
 * Result of a follow or unfollow request. accountId holds the id of the account followed or
 * unfollowed.
 */
class FollowCallback3 extends
        ApiAsyncTask<FeedsFollow> {
    final int accountId;

    final Button button;

    final boolean follow;

    final TopicListFragment2 owner;

    FollowCallback3(TopicListFragment2 owner, Context context,
                    int accountId, boolean follow, Button button) {
        super(context);
        this.owner=owner;
        this.follow = follow;
        this.accountId = accountId;
        this.button = button;
    }

    @Override
    protected void onSuccess(FeedsFollow result) {
        // Runs before the activity check, so the chat thread for this account is deleted even when
        // the screen has already closed.
        ChatMessageTable.getInstance().deleteByThread(VenusApplication.getInstance(), CommonUtils.getChatKeyForUser(this.accountId), 607);
        super.onSuccess(result);
        // Responses can arrive after the fragment has detached; showing a Toast or changing the
        // button then would use a null or finishing activity.
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }

        Toast.makeText(owner.getActivity(), result.message, Toast.LENGTH_SHORT).show();
        // The background follows the requested action, not a value read back from the result.
        if (this.follow){
           button.setBackgroundResource(R.drawable.neaby_follow_bg_highlight);
        }
        else {
            button.setBackgroundResource(R.drawable.neaby_follow_bg);
        }

    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        Toast.makeText(owner.getActivity(), message,
                Toast.LENGTH_SHORT).show();
    }
}
