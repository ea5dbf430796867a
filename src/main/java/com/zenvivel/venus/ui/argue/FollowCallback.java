/*
 * Handles the reply to a follow request sent by FriendRankFragment. On success it clears stored
 * chat messages for the followed account's chat key and shows a success toast. On failure it shows
 * the server's error message. Both cases skip UI work once the hosting activity is gone or
 * finishing.
 */
package com.zenvivel.venus.ui.argue;

import android.content.Context;

import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FollowCallback extends ApiAsyncTask<FeedsFollow> {
    /**
     * Account being followed; its chat key selects the messages deleted on success.
     */
    final int vs_accountid;
    final FriendRankFragment fragment;

    FollowCallback(FriendRankFragment fragment, Context context, int vs_accountid) {
        super(context);
        this.fragment = fragment;
        this.vs_accountid = vs_accountid;
    }

    @Override
    protected void onSuccess(FeedsFollow result) {
        super.onSuccess(result);

        // The reply can arrive after the fragment has left its activity, so the toast and cleanup
        // run only while the activity is alive.
        if (fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            ChatMessageTable.getInstance().deleteByThread(VenusApplication.getInstance(), CommonUtils.getChatKeyForUser(vs_accountid), 607);
            CommonUtils.showToast(fragment.getActivity(), "关注成功");
        }
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        if (fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
        	CommonUtils.showToast(fragment.getActivity(), errorMsg);
        }
    }


}
