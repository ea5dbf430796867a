/*
 * Click handler for an applicant row's ignore button: it passes false, the row's item id and its
 * list position to the hosting FmMyRecruitActivity's applyConfirm. AcceptClickListener makes the
 * same call with true.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmHostapplicants.FmHostapplicantsDataItems;

class IgnoreClickListener implements View.OnClickListener {
	final ApplicantListFragment owner;
	final FmHostapplicantsDataItems item;
	final int position;

	IgnoreClickListener(ApplicantListFragment owner,
                        FmHostapplicantsDataItems item, int position) {
		this.owner = owner;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((FmMyRecruitActivity) owner.getActivity()).applyConfirm(false,
				item.id_, position);
	}

}
