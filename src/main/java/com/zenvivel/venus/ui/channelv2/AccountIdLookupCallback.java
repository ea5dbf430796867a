/*
 * Handles the reply to a nickname-to-account lookup started from the blacklist screen. When an
 * account is found, it opens a confirmation dialog whose positive button is a
 * BlockConfirmListener; that listener carries the returned data and sends the block request. The
 * dialog is kept in the inherited dialog field so the confirm listener can cancel it.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.UsersGetaccountid;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AccountIdLookupCallback extends ApiAsyncTask<UsersGetaccountid> {
    final ChannelBlacklistActivity activity;

    AccountIdLookupCallback(ChannelBlacklistActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        if (!activity.isFinishing()) {
            CommonUtils.showToast(activity, message);
        }
    }

    @Override
    protected void onSuccess(UsersGetaccountid data) {
        super.onSuccess(data);
        if (!activity.isFinishing()) {
            UsersGetaccountid.UsersGetaccountidData result = data.data;

            // An accountid of -1 leads only to the "nickname does not exist" toast, and no dialog
            // is opened.
            if (result.accountid != -1) {
                PopupConfig config = new PopupConfig();
                config.setNegativeText("确定将" + activity.nicknameInput.getText().toString() + "加入黑名单？");
                config.setPositiveListener(new BlockConfirmListener(this, result));
                dialog = activity.buildDialog(config);
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                CommonUtils.showToast(activity, "此昵称不存在");
            }
        }
    }
}
