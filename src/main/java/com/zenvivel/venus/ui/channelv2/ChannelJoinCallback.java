/*
 * Handles the reply to ChannelDetailFragment.followChannel. follow holds the fragment's isJoin at
 * send time, so 0 means the request joined and any other value means it left. On success the
 * toast, button, isJoin and the static ChannelDetailActivity.changed flag are updated to match,
 * and on error only the server message is toasted.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelJoinCallback extends ApiAsyncTask<FmFollow> {

    final ChannelDetailFragment fragment;
    final int follow;

    ChannelJoinCallback(ChannelDetailFragment fragment, Fragment hostFragment, int follow) {
        super(hostFragment);
        this.fragment = fragment;
        this.follow = follow;
    }

    @Override
    protected void onSuccess(FmFollow response) {
        super.onSuccess(response);
        if (follow == 0) {
            CommonUtils.showToast(fragment.getActivity(), "加入成功");
            fragment.joinButton.setBackgroundResource(R.drawable.login_edit_btn);
            fragment.joinButton.setText("退出频道");
            fragment.isJoin = 1;
            // Both branches set the static changed flag, whichever way membership moved.
            ChannelDetailActivity.changed = true;
        } else {
            CommonUtils.showToast(fragment.getActivity(), "退出成功");
            fragment.joinButton.setBackgroundResource(R.drawable.add_channel_green_btn);
            fragment.joinButton.setText("加入频道");
            fragment.isJoin = 0;
            ChannelDetailActivity.changed = true;
        }
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        CommonUtils.showToast(fragment.getActivity(), msg);
    }

}
