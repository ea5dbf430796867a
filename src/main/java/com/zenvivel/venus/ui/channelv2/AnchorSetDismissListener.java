/*
 * Click handler for one entry of the anchor menu dialog. It closes the dialog, shows the second
 * avatar and hides the first. It then calls setAnchorRole with the holder's position, that
 * member's account id and 2 as the role argument.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;
import android.view.View;

class AnchorSetDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final AnchorMenuClickListener holder;

    AnchorSetDismissListener(AnchorMenuClickListener holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        holder.adapter.activity.secondAvatar.setVisibility(View.VISIBLE);
        holder.adapter.activity.firstAvatar.setVisibility(View.INVISIBLE);
        holder.adapter.activity.setAnchorRole(holder.position, holder.adapter.activity.membersData.items.get(holder.position).accountid, 2);

    }
}
