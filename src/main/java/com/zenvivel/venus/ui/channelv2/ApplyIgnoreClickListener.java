/*
 * Handles the ignore button on an applicant row. It calls the hosting ChannelMyRecruitActivity's
 * confirmApply with false, the applicant's id_ and the row position.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmHostapplicants.FmHostapplicantsDataItems;

class ApplyIgnoreClickListener implements View.OnClickListener {
     final MyRecruitListFragment owner;
     final FmHostapplicantsDataItems item;
     /**
      * This is the row index when the row was last bound, which HostApplyConfirmCallback later
      * uses to remove the row.
      */
     final int position;

     ApplyIgnoreClickListener(MyRecruitListFragment owner, FmHostapplicantsDataItems item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((ChannelMyRecruitActivity) owner.getActivity()).confirmApply(false, item.id_, position);
    }
}
