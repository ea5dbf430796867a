/*
 * Answers the list's load-more signal by asking the fragment for the next page of the current
 * mode, unless that mode's adapter has lastpage stored as 1.
 */
package com.zenvivel.venus.ui.gankv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class SearchLoadMoreListener implements PullStateListener {

	final SearchFragment owner;
	
	SearchLoadMoreListener(SearchFragment owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onPullStateChanged(AbsListView view, boolean reachBottom) {
		// reachBottom is not consulted: any call loads, and an unknown mode does nothing.
		switch (owner.searchType) {
		case 2:
			if (owner.fmAdapter.getSelectedIndex() != 1) {
				owner.loadFm(false);
			}

			break;
		case 1:
			if (owner.questionAdapter.getSelectedIndex() != 1) {
				owner.loadQuestions(false);
			}
			break;
		case 0:
			if (owner.friendsAdapter.getSelectedIndex() != 1) {
				owner.loadFriends(false);
			}
			break;
		}
	}
}
