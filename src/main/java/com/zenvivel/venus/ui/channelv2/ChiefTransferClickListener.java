/*
 * Menu entry for handing the channel chief role to the member at the holder's position. It acts
 * only when the activity's pendingIndex is 1: it then closes the given dialog and opens a
 * confirmation naming that member, stored in the activity's dialog field so
 * ChiefTransferConfirmListener can cancel it. For any other value the tap does nothing.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;
import android.view.View;

import com.zenvivel.venus.base.PopupConfig;

class ChiefTransferClickListener implements View.OnClickListener {
    final Dialog dialog;
    final AnchorMenuClickListener holder;

    ChiefTransferClickListener(AnchorMenuClickListener holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.activity.pendingIndex == 1) {
            // 转让
            dialog.dismiss();
            PopupConfig config = new PopupConfig();
            config.setNegativeText("您确定要将抬长转让给" + holder.adapter.activity.membersData.items.get(holder.position).nickname + "？");
            config.setPositiveListener(new ChiefTransferConfirmListener(this));
            holder.adapter.activity.dialog = holder.adapter.activity.buildDialog(config);
            if (holder.adapter.activity.dialog != null && !holder.adapter.activity.dialog.isShowing()) {
                holder.adapter.activity.dialog.show();
            }

        }
    }
}
