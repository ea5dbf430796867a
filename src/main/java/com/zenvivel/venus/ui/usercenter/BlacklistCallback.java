/*
 * Handles the reply to the add-to-blacklist request that BlacklistClickListener sends. It reaches
 * the list fragment through the listener's owner and uses the row position the listener captured.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterAddblacklist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * com.zenvivel.venus.ui.usercenter 请求接口回调
 */
class BlacklistCallback extends ApiAsyncTask<UsercenterAddblacklist> {

    final BlacklistClickListener listener;

    BlacklistCallback(BlacklistClickListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onSuccess(UsercenterAddblacklist res) {
        super.onSuccess(res);
        CommonUtils.showToast(listener.owner.getActivity(), "添加成功");
        // Removes the tapped row, then lowers selectedPosition by one. Here that field serves as
        // the count written into FollowActivity's friendsRadio label, so 12 rows becomes a label
        // showing 11.
        listener.owner.itemsAdapter.removeAt(listener.position);
        listener.owner.selectedPosition--;
        ((FollowActivity) listener.owner.getActivity()).friendsRadio
                .setText("粉丝(" + listener.owner.selectedPosition + ")");
    }

    @Override
    protected void onError(int statuscode, String error) {
        super.onError(statuscode, error);
        // The owner's activity is also the context for the error toast.
        CommonUtils.showToast(listener.owner.getActivity(), error);
    }
}
