package com.zenvivel.venus.ui.gank;

import android.view.View;
import android.view.ViewGroup;

/** Removes the invite row from the recorder panel and forgets the invited ids. */
class InviteDeleteListener implements View.OnClickListener {
    final BaseRecordActivity activity;
    final View row;

    InviteDeleteListener(BaseRecordActivity activity, View row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        ((ViewGroup) row.getParent()).removeView(row);
        activity.inviteId = null;
        activity.mInviteNames = null;
        activity.mInviteIds = null;
        activity.inviteAreaPending = true;
    }
}
