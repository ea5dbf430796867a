/*
 * Callback for the fm/follow request sent by ChannelChooseFragment. On success it sets
 * followChanged on the hosting FollowMoreChannelActivity, shows the server's message and finishes
 * the activity. On error it enables submit again and shows the error.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FollowCallback extends ApiAsyncTask<FmFollow> {

    final ChannelChooseFragment host;

    FollowCallback(ChannelChooseFragment ch, Fragment f) {
        super(f);
        host = ch;
    }

    @Override
    protected void onSuccess(FmFollow output) {
        super.onSuccess(output);
        ((FollowMoreChannelActivity) host.getActivity()).followChanged = true;
        CommonUtils.showToast(host.getActivity(), output.message);
        host.getActivity().finish();

    }

    @Override
    protected void onError(int statusCode, String errorMessage) {
        super.onError(statusCode, errorMessage);
        // the button was disabled while the request was running; allow a retry
        host.submitButton.setEnabled(true);
        CommonUtils.showToast(host.getActivity(), errorMessage);
    }
}
