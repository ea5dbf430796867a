/*
 * Positive action of the add-to-blacklist dialog. It cancels the dialog held by
 * AccountIdLookupCallback, then posts the looked-up account and the activity's channel to
 * fm/userblock; BlockAddCallback inserts the new row on success.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmUserblock;
import com.zenvivel.venus.model.UsersGetaccountid;
import com.zenvivel.venus.utli.ApiAsyncTask;

class BlockConfirmListener implements View.OnClickListener {
    final AccountIdLookupCallback parent;
    final UsersGetaccountid.UsersGetaccountidData data;

    BlockConfirmListener(AccountIdLookupCallback parent, UsersGetaccountid.UsersGetaccountidData data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (parent.dialog != null) {
            parent.dialog.cancel();
        }

        ApiAsyncTask<FmUserblock> task = new BlockAddCallback(this, parent.activity);
        FmUserblock.Input input = new FmUserblock.Input();
        input.setAccountid(data.accountid);
        input.setFmid(parent.activity.channelId);
        // The flag is 1 on this add path and 0 on the release path that shares the endpoint.
        input.setAddcancel(1);
        task.sendWithActivity("fm/userblock", input, parent.activity, null);
    }
}
