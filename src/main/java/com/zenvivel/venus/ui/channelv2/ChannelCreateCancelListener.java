/*
 * Closes the creation-limit dialog held by ChannelCreateCheckCallback when its positive button is
 * clicked. A null dialog is ignored.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

class ChannelCreateCancelListener implements View.OnClickListener {
     final ChannelCreateCheckCallback creator;

     ChannelCreateCancelListener(ChannelCreateCheckCallback creator) {
         this.creator = creator;
    }

    @Override
    public void onClick(View v) {
        if (creator.dialog != null) {
            creator.dialog.cancel();
        }
    }
}
