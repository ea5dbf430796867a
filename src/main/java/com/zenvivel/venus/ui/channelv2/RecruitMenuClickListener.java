/*
 * Menu action for ChannelTabsFragment that starts AllHostRecruitActivity from the fragment. It
 * returns false, so the click is not reported as consumed.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.view.MenuItem;

class RecruitMenuClickListener implements MenuItem.OnMenuItemClickListener {
	final ChannelTabsFragment fragment;

	RecruitMenuClickListener(ChannelTabsFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		Intent intent = new Intent(fragment.getActivity(),
				AllHostRecruitActivity.class);
		fragment.startActivity(intent);
		return false;
	}
}
