/*
 * Sends the host removal request for the channel of ChannelManageActivity when clicked, with
 * account id 0 and no progress message. On success, ManageRemoveCallback sets RESULT_OK and
 * finishes the activity.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmHostremove;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ManageRemoveClickListener implements android.view.View.OnClickListener {

    final ChannelManageActivity activity;

    ManageRemoveClickListener(ChannelManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The null check lets the click work when no exit dialog exists; the request is sent
        // either way.
        if (activity.exitDialog != null)
            activity.exitDialog.cancel();
        ApiAsyncTask<FmHostremove> callback = new ManageRemoveCallback(this, activity);
        com.zenvivel.venus.model.FmHostremove.Input input = new FmHostremove.Input();
        input.setFmid(activity.channelId);
        input.setAccountid(0);
        callback.sendWithActivity("fm/hostremove", input, activity, null);
    }
}
