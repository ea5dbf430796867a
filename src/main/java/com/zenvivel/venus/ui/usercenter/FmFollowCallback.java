/*
 * Toggles the joined mark of one feed row after a join request succeeds, then refreshes the
 * adapter; a failure shows a fixed failure toast instead of the server message.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$FeedHomeInfo;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FmFollowCallback extends ApiAsyncTask<FmFollow> {
    final int position;
    final UserCenterHomeFragment fragment;
    final Common$FeedHomeInfo feedInfo;

    FmFollowCallback(UserCenterHomeFragment userCenterHomeFragment, Fragment hostFragment, int position, Common$FeedHomeInfo feedHomeInfo) {
        super(hostFragment);
        fragment = userCenterHomeFragment;
        this.position = position;
        feedInfo = feedHomeInfo;
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        CommonUtils.showToast(fragment.getActivity(), "加入失败");
    }

    @Override
    protected void onSuccess(FmFollow result) {
        super.onSuccess(result);
        Common$FeedHomeInfo listItem = fragment.feedAdapter.getItem(position);
        // The new value comes from the feedInfo captured when the request was made, not from the
        // row's current value: a captured joined of 0 gives 1, and any nonzero value gives 0.
        listItem.detail.joined = feedInfo.detail.joined != 0 ? 0 : 1;
        fragment.feedAdapter.refresh();
    }
}
