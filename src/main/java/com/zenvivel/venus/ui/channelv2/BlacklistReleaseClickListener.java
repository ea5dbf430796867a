/*
 * Handles a tap on a blacklist row's release button by showing a confirmation dialog that names
 * the entry. The dialog is kept in the activity's shared dialog field.
 * BlacklistReleaseConfirmListener, set as the dialog's positive action, cancels it from there
 * before it sends the request.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.FmUserblacklist;

class BlacklistReleaseClickListener implements View.OnClickListener {
    final BlacklistAdapter parent;
    final FmUserblacklist.FmUserblacklistDataItems item;
    final int position;

    BlacklistReleaseClickListener(BlacklistAdapter parent, FmUserblacklist.FmUserblacklistDataItems item, int position) {
        this.parent = parent;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupConfig config = new PopupConfig();
        config.setNegativeText("确定将(" + item.nickname + ")移出黑名单？");
        config.setPositiveListener(new BlacklistReleaseConfirmListener(this));
        parent.activity.dialog = parent.activity.buildDialog(config);
        if (parent.activity.dialog != null && !parent.activity.dialog.isShowing()) {
            parent.activity.dialog.show();
        }
    }
}
