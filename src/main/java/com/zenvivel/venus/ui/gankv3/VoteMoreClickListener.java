/*
 * Opens GankVoteListActivity for the vote option whose id is stored as the clicked view's tag,
 * passing it under VoteMoreFragment.EXTRA_RADIOVOTE_ID.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

class VoteMoreClickListener implements View.OnClickListener {
	final GankVoteFragment fragment;

	VoteMoreClickListener(GankVoteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				GankVoteListActivity.class);
		intent.putExtra(VoteMoreFragment.EXTRA_RADIOVOTE_ID,
				Integer.parseInt(v.getTag().toString()));
		fragment.startActivity(intent);
	}
}
