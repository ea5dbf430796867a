/*
 * Asks the user to confirm before an account is taken off the block list. The item and its row
 * position are captured when the row is bound.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.FeedsGetbypasslist;

class RemoveBlacklistClickListener implements View.OnClickListener {
    final BlacklistAdapter adapter;
    final FeedsGetbypasslist.FeedsGetbypasslistDataLists item;
    final int position;

    RemoveBlacklistClickListener(BlacklistAdapter owner,
                                 FeedsGetbypasslist.FeedsGetbypasslistDataLists data, int index) {
        adapter = owner;
        item = data;
        position = index;
    }

    @Override
    public void onClick(View v) {
        // firstly need to confirm
        PopupConfig config = new PopupConfig();
        config.setNegativeText("确定将"
                + item.nickname + "移出屏蔽列表？");
        config.setPositiveListener(new ConfirmRemoveClickListener(this));
        // The prompt goes into the activity's shared dialog field so that
        // ConfirmRemoveClickListener can close it. It is shown only if it was created and is not
        // already visible.
        adapter.activity.progressDialog = adapter.activity.createDialog(config);
        if (adapter.activity.progressDialog != null
                && !adapter.activity.progressDialog.isShowing()) {
            adapter.activity.progressDialog.show();
        }
    }
}
