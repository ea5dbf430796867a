/*
 * Click handler for an applicant row's invite button: it passes true, the row's item id and its
 * list position to the hosting FmMyRecruitActivity's applyConfirm. IgnoreClickListener does the
 * same with false.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmHostapplicants.FmHostapplicantsDataItems;

class AcceptClickListener implements View.OnClickListener {
	final ApplicantListFragment owner;
	final FmHostapplicantsDataItems item;
	final int position;

	AcceptClickListener(ApplicantListFragment owner,
                        FmHostapplicantsDataItems item, int position) {
		this.owner = owner;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((FmMyRecruitActivity) owner.getActivity()).applyConfirm(true,
				item.id_, position);
	}

}
