/*
 * Handles the join or leave response for one channel in ChannelCategoryFragment. It shows a toast,
 * sets isjoin on every loaded item with the matching id, then refreshes the list. An action of 0
 * means join, and any other value means leave.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.Common.FmInfo;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 加入频道
 */
class FollowFmCallback extends ApiAsyncTask<FmFollow> {

    final ChannelCategoryFragment owner;

    /**
     * An action of 0 maps to isjoin 1; any other value maps to isjoin 0.
     */
    final int action;
    final int fmId;

    FollowFmCallback(ChannelCategoryFragment owner, Fragment fragment, int action, int fmId) {
        super(fragment);
        this.owner = owner;
        this.action = action;
        this.fmId = fmId;
    }

    @Override
    protected void onSuccess(FmFollow result) {
        super.onSuccess(result);

        if (action == 0) {
            CommonUtils.showToast(owner.getActivity(), "加入成功");
        } else {
            CommonUtils.showToast(owner.getActivity(), "取消成功");
        }

        // 更改item的显示
        for (int i = 0; i < owner.itemsAdapter.getItems().size(); i++) {
            if (owner.itemsAdapter.getItem(i).id_ == fmId) {
                owner.itemsAdapter.getItem(i).setIsjoin(action == 0 ? 1 : 0);
            }
        }

        owner.getListView().refresh();
    }

    @Override
    protected void onError(int code, String error) {
        super.onError(code, error);
        // The server's error text is shown as given, and item states are left unchanged.
        CommonUtils.showToast(owner.getActivity(), error);
    }

}
