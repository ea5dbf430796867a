/*
 * Runs when the user accepts the unblock prompt. It closes the prompt kept in the activity's
 * dialog field, then asks the server to take the chosen account off the bypass list, showing
 * progress text while the request runs.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.venus.model.FeedsBypass;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ConfirmRemoveClickListener implements View.OnClickListener {
    final RemoveBlacklistClickListener parent;

    ConfirmRemoveClickListener(RemoveBlacklistClickListener owner) {
        parent = owner;
    }

    @Override
    public void onClick(View view) {
        // RemoveBlacklistClickListener stored the prompt in this field; it is closed before the
        // request is sent.
        if (parent.adapter.activity.progressDialog != null) {
            parent.adapter.activity.progressDialog.cancel();
        }

        // 屏蔽处理
        ApiAsyncTask<FeedsBypass> r = new ByPassCallback(this, parent.adapter.activity);
        FeedsBypass.Input input = new FeedsBypass.Input();
        input.setTargetid(parent.item.accountid);
        input.setType(2);
        r.sendWithActivity("feeds/bypass", input, parent.adapter.activity,
                "移除中...");
    }
}
