/*
 * Handles the server reply to an unblock request from the user center page: on success it shows a
 * toast, clears the profile's isblack flag and resets the block button, and on error it shows the
 * server message as a toast.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterDeleteblacklist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class BlacklistDeleteCallback extends ApiAsyncTask<UsercenterDeleteblacklist> {
    final UserCenterHomeFragment fragment;

    BlacklistDeleteCallback(UserCenterHomeFragment userCenterHomeFragment, Context context) {
        super(context);
        fragment = userCenterHomeFragment;
    }

    @Override
    protected void onSuccess(UsercenterDeleteblacklist usercenterDeleteblacklist) {
        super.onSuccess(usercenterDeleteblacklist);
        CommonUtils.showToast(fragment.getActivity(), "取消拉黑成功");

        // The cached profile flag is cleared together with the button reset so both reflect the
        // unblocked state; topicComment may be null, so the button is only touched when it exists.
        fragment.homeData.profile.isblack = 0;
        if(fragment.topicComment != null){
            fragment.topicComment.setText("拉黑");
            fragment.topicComment.setTag(101);
        }
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        CommonUtils.showToast(fragment.getActivity(), message);
    }
}
