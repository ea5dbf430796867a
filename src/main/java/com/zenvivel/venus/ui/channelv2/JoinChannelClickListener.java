/*
 * Asks for confirmation before a channel's follow state changes in MyChannelFragment. A click
 * builds a popup whose positive button runs JoinChannelConfirmListener, which reads fmId and
 * followState back from this listener.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.base.PopupConfig;

class JoinChannelClickListener implements View.OnClickListener {
     final MyChannelFragment owner;
     int fmId;
     int followState = 0;

     public JoinChannelClickListener(MyChannelFragment owner, int fmId, int followState) {
         this.owner = owner;
         this.fmId = fmId;
         this.followState = followState;
    }

    @Override
    public void onClick(View v) {
        PopupConfig config = new PopupConfig();
        config.setNegativeText("取消加入该频道？");
        config.setPositiveListener(new JoinChannelConfirmListener(this));
        // The dialog is stored on the owner so the confirm listener can cancel it. With no
        // activity, the owner's existing dialog, if any, is shown instead.
        if (owner.activity != null) {
            owner.dialog = owner.activity.createDialog(config);
        }

        if (owner.dialog != null && !owner.dialog.isShowing()) {
            owner.dialog.show();
       }
    }
}
