/*
 * Sends a batch follow for the users checked in CompleteFucosActivity when the menu item is
 * tapped. It gathers their account ids, or warns that at least one must be picked.
 */
package com.zenvivel.venus.ui.login;

import android.view.MenuItem;
import android.widget.Toast;

class FollowMenuClickListener implements MenuItem.OnMenuItemClickListener {

	final CompleteFucosActivity activity;

	FollowMenuClickListener(CompleteFucosActivity activity) {
		this.activity = activity;

	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		String ids = "";
		for (int i = 0; i < activity.checkStates.size(); i++) {
			if (activity.checkStates.get(i)) {
				int id = activity.feedAdapter.getItem(i).getAccountid();
				// A zero account id is skipped. For example, checked ids 12, 0 and 34 build
				// "12,34,".
				if (id != 0) {
					ids = ids + String.valueOf(id) + ",";
				}
			}
		}
		if (ids.length() > 0) {
			// The trailing comma is removed, so "12,34," becomes "12,34" before followBatch is
			// called.
			ids = ids.substring(0, ids.length() - 1);
			activity.followBatch(ids);
		} else {
			Toast.makeText(activity, "至少要关注一个人！", Toast.LENGTH_SHORT).show();
		}
		// Returning true marks the click as consumed.
		return true;
	}

}
