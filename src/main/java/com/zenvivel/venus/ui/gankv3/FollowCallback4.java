/*
 * Handles the result of the follow request sent by ensureList. Both paths re-enable the submit
 * button that ensureList disabled. On success it opens LoginPageActivity. On error it shows the
 * error message in a toast and keeps the user on the list, so they can submit again.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.ui.login.LoginPageActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FollowCallback4 extends ApiAsyncTask<FmFollow> {

    public FollowCallback4(ChannelListFragment fragment, Fragment args) {
        super(args);
        this.fragment = fragment;
    }

    final ChannelListFragment fragment;

    @Override
    protected void onSuccess(FmFollow data) {
        super.onSuccess(data);
        fragment.submitButton.setEnabled(true);
        Intent intent = new Intent(fragment.getActivity(), LoginPageActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        fragment.submitButton.setEnabled(true);
        CommonUtils.showToast(fragment.getActivity(), errorMessage);
    }
}
