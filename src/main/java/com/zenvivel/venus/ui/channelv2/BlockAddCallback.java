/*
 * Handles the reply to a block request confirmed in the lookup dialog. On success it builds a
 * blacklist entry from the returned account data, using the signed-in user's nickname as the
 * admin. It puts that entry at the top of the list and notifies the pull-to-refresh view. On
 * failure it shows the server message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmUserblacklist;
import com.zenvivel.venus.model.FmUserblock;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class BlockAddCallback extends ApiAsyncTask<FmUserblock> {
    final BlockConfirmListener parent;

    BlockAddCallback(BlockConfirmListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    protected void onSuccess(FmUserblock data) {
        super.onSuccess(data);
        if (!parent.parent.activity.isFinishing()) {
            FmUserblacklist.FmUserblacklistDataItems item = new FmUserblacklist.FmUserblacklistDataItems();
            item.setAccountid(data.data.accountid);
            item.setAdminaccountid(data.data.adminaccountid);
            item.setAvatar(data.data.avatar);
            item.setCreated(data.data.created);
            item.setNickname(data.data.nickname);
            // BlacklistAdapter calls length() on adminnickname when it draws the row, so this
            // field feeds the blocked-by line directly.
            item.setAdminnickname(parent.parent.activity.getUserInfo().nickname);
            // Index 0 shows the new entry first without reloading the list.
            parent.parent.activity.blacklistLoader.insert(0, item);
            parent.parent.activity.listFragment.getPullToRefresh().onItemAdded();
            CommonUtils.showToast(parent.parent.activity, "添加成功");
        }
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        if (!parent.parent.activity.isFinishing()) {
            CommonUtils.showToast(parent.parent.activity, message);
        }
    }
}
