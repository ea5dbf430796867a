/*
 * Opens a comment's detail for the given row, unless the topic is a vote topic (plugins bit 1)
 * that the user has not voted on, in which case a vote-first toast is shown. For example, plugins
 * 1 with myvotech id 0 blocks.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.utli.CommonUtils;

public class VoteCheckClickListener implements View.OnClickListener {
	final GankDetailFragment2 owner;
	Common$Hcomment comment;
	int position;

	public VoteCheckClickListener(GankDetailFragment2 review, Common$Hcomment comment,
			int position) {
		owner = review;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// 投票类主帖需先投票
		if ((owner.topicData.plugins & 1) > 0
				&& owner.topicData.vote.myvotech.id_ <= 0) {
			CommonUtils.showToast(owner.getActivity(), "请先投票");
			return;
		}

		owner.openReviewDetail(comment, position);
	}
}
