/*
 * Positive action of the release dialog. It cancels the shared dialog, then posts the row's
 * account and the activity's channel to fm/userblock; BlockUserCallback removes the row on
 * success.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmUserblock;
import com.zenvivel.venus.utli.ApiAsyncTask;

class BlacklistReleaseConfirmListener implements View.OnClickListener {
    final BlacklistReleaseClickListener parent;

    BlacklistReleaseConfirmListener(BlacklistReleaseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.parent.activity.dialog != null) {
            parent.parent.activity.dialog.cancel();
        }

        ApiAsyncTask<FmUserblock> task = new BlockUserCallback(this, parent.parent.activity);
        FmUserblock.Input input = new FmUserblock.Input();
        input.setAccountid(parent.item.accountid);
        input.setFmid(parent.parent.activity.channelId);
        // This path sends 0, while BlockConfirmListener sends 1 to the same endpoint and its
        // success handler inserts a row instead of removing one.
        input.setAddcancel(0);
        task.sendWithActivity("fm/userblock", input, parent.parent.activity, null);
    }
}
