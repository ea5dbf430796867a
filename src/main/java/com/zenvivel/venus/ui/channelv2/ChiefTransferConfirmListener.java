/*
 * Positive action of the chief transfer dialog. It cancels the shared dialog, then posts the
 * channel id and the account id of the member at the menu holder's position to fm/chieftransfer;
 * ChiefTransferCallback shows the result.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmChieftransfer;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ChiefTransferConfirmListener implements View.OnClickListener {
    final ChiefTransferClickListener parent;

    ChiefTransferConfirmListener(ChiefTransferClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.holder.adapter.activity.dialog != null) {
            parent.holder.adapter.activity.dialog.cancel();
        }

        ApiAsyncTask<FmChieftransfer> task = new ChiefTransferCallback(this, parent.holder.adapter.activity);
        FmChieftransfer.Input input = new FmChieftransfer.Input();
        input.setFmid(parent.holder.adapter.activity.channelId);
        // The member is read from membersData again at click time, so the list must still hold
        // that member at the same position.
        input.setNewchiefid(parent.holder.adapter.activity.membersData.items.get(parent.holder.position).accountid);
        task.sendWithActivity("fm/chieftransfer", input, parent.holder.adapter.activity, null);
    }
}
