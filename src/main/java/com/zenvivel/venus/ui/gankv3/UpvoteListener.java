/*
 * Upvote handler for a comment row. The PraiseClickListener base handles the tap. When the base
 * reports a state change, this subclass updates the matching comment in the fragment's comment
 * adapter and refreshes the list.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.widget.TextView;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.ui.gankv2.PraiseClickListener;

import java.util.ArrayList;

class UpvoteListener extends PraiseClickListener {

	final CommentAdapter2 adapter;

	UpvoteListener(CommentAdapter2 adapter, Context activity,
                          TextView textToSynchronize, int state, int id, int type, int favoriteId) {
		super(activity, textToSynchronize, state, id, type, favoriteId);
		this.adapter = adapter;
	}

	@Override
	protected void onUpdateState(int state, int favoriteId) {
		ArrayList<Common$Hcomment> commentArrayList = (ArrayList) adapter.fragment.commentAdapter.getItems();
		for (int k = 0; k < commentArrayList.size(); k++) {
			// State 0 sets myup to 1 and adds one to up; state 1 sets myup to 0 and subtracts one.
			// For example, up 4 becomes 5 or 3. Every entry whose id matches favoriteId is
			// updated.
			if (state == 0
					&& commentArrayList.get(k).id_ == favoriteId) {
				((Common$Hcomment) adapter.fragment.commentAdapter.getItem(k)).myup = 1;
				((Common$Hcomment) adapter.fragment.commentAdapter.getItem(k)).up += 1;
			} else if (state == 1 && (commentArrayList.get(k).id_ == favoriteId)) {
				((Common$Hcomment) adapter.fragment.commentAdapter.getItem(k)).myup = 0;
				((Common$Hcomment) adapter.fragment.commentAdapter.getItem(k)).up -= 1;
			}
		}
		// refresh runs even when no comment matched.
		adapter.fragment.commentAdapter.refresh();
	}
}
