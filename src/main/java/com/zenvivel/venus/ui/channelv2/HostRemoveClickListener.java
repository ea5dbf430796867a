/*
 * Menu entry for removing the member at the holder's position from the channel. When pendingIndex
 * is 1 or 3, it closes the given dialog and shows a confirmation naming the member, stored in the
 * activity's dialog field for HostRemoveConfirmListener to cancel. For any other value the tap
 * does nothing.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;
import android.view.View;

import com.zenvivel.venus.base.PopupConfig;

class HostRemoveClickListener implements View.OnClickListener {
    final Dialog dialog;
    final AnchorMenuClickListener holder;

    HostRemoveClickListener(AnchorMenuClickListener holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.activity.pendingIndex == 1 || holder.adapter.activity.pendingIndex == 3) {
            dialog.dismiss();
            PopupConfig config = new PopupConfig();
            config.setNegativeText("您确定要将" +  holder.adapter.activity.membersData.items.get(holder.position).nickname + "踢出频道？");
            config.setPositiveListener(new HostRemoveConfirmListener(this));
            holder.adapter.activity.dialog = holder.adapter.activity.buildDialog(config);
            if (holder.adapter.activity.dialog != null && !holder.adapter.activity.dialog.isShowing()) {
                holder.adapter.activity.dialog.show();
            }

        }
    }
}
