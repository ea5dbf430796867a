package com.zenvivel.venus.ui.channelv2;

import android.view.View;

class RecruitPopupDismissListener implements View.OnClickListener {
    final AllHostRecruitActivity activity;

    RecruitPopupDismissListener(AllHostRecruitActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the activity's channelDialog, which must already exist.
     */
    @Override
    public void onClick(View v) {
        activity.channelDialog.dismiss();
    }
}
