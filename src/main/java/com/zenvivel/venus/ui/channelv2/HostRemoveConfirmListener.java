/*
 * Positive action of the remove-member dialog. It cancels the shared dialog and posts the channel
 * id and the selected member's account id to fm/hostremove; HostRemoveCallback drops the member
 * from the grid on success.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmHostremove;
import com.zenvivel.venus.utli.ApiAsyncTask;

class HostRemoveConfirmListener implements View.OnClickListener {
    final HostRemoveClickListener parent;

    HostRemoveConfirmListener(HostRemoveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.holder.adapter.activity.dialog != null) {
            parent.holder.adapter.activity.dialog.cancel();
        }

        ApiAsyncTask<FmHostremove> task = new HostRemoveCallback(this, parent.holder.adapter.activity);
        FmHostremove.Input input = new FmHostremove.Input();
        input.setFmid(parent.holder.adapter.activity.channelId);
        // The account is looked up by position at click time, the same position that
        // HostRemoveCallback later removes.
        input.setAccountid(parent.holder.adapter.activity.membersData.items.get(parent.holder.position).accountid);
        task.sendWithActivity("fm/hostremove", input, parent.holder.adapter.activity, null);
    }
}
