/*
 * Click handler that opens GankDetailFragment2's action menu for a comment and primes the
 * fragment's share and source state. The constructor values are held as fields and read in
 * onClick.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Hcomment;

public class ReplySubmitClickListener implements View.OnClickListener {

	final GankDetailFragment2 owner;

	int joinType;
	int questionType;
	Common$Hcomment replyComment; // 可能为null
	int commentId;
	int selectAccountId;
	boolean isGanker;
	int voteFlag;
	int reviewId;
	CommentViewHolder2 header;
	int page;

	/**
	 * Header form: voteFlag and reviewId stay 0.
	 */
	public ReplySubmitClickListener(GankDetailFragment2 review, boolean ganker,
			int reviewPtRole, int questionType, Common$Hcomment replyComment,
			int questionId, int accountid, CommentViewHolder2 header, int page) {
		owner = review;
		joinType = reviewPtRole;
		this.questionType = questionType;
		this.replyComment = replyComment;
		commentId = questionId;
		selectAccountId = accountid;
		this.isGanker = ganker;
		this.header = header;
		this.page = page;
	}

	/**
	 * Vote form: header stays null and page stays 0.
	 */
	public ReplySubmitClickListener(GankDetailFragment2 review, boolean isGanker,
			int reviewPtRole, int questionType, Common$Hcomment replyComment,
			int questionId, int accountid, int votemode, int reviewId) {
		owner = review;
		joinType = reviewPtRole;
		this.questionType = questionType;
		this.replyComment = replyComment;
		commentId = questionId;
		selectAccountId = accountid;
		this.isGanker = isGanker;
		voteFlag = votemode;
		this.reviewId = reviewId;
	}

	@Override
	public void onClick(View v) {
		// 初始化微信
		owner.setWxApi(com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(owner.getActivity(),
				"YOUR_WECHAT_APP_ID"));
		// A null replyComment passes id 0 to the menu.
		owner.showMenu(isGanker, joinType, questionType, this.reviewId, this.voteFlag,
				this.header, this.page,
				replyComment != null ? replyComment.id_ : 0);
		owner.authorId = selectAccountId;
		if (owner.topicData != null) {
			owner.setShareTitle(owner.topicData.question);
		}
		// Without a comment, the stored commentId becomes the source type; with one, the voice id
		// and comment are set and source type 7 is used.
		if (replyComment == null) {
			owner.setSourceType(commentId);
		} else {
			owner.setVoiceId(owner.questionType);
			owner.setComment(owner.questionId2, replyComment);
			owner.setSourceType(7);
		}
	}
}
