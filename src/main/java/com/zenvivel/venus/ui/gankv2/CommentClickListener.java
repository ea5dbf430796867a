/*
 * Click handler for a comment bubble: it makes the tapped comment the reply target of the fragment
 * tagged "detail". It passes that fragment the sender's avatar, floor, nickname and comment id.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

import com.zenvivel.venus.model.CommentsGetcommentlist.CommentsGetcommentlistDataComments;

/**
 * 评论item 点击回调 执行操作：替换回复目标
 *
 */

public class CommentClickListener implements View.OnClickListener {

	final CommentAdapter fragment;
	CommentsGetcommentlistDataComments comments;

	public CommentClickListener(CommentAdapter fragment, CommentsGetcommentlistDataComments comments) {
		this.fragment = fragment;
		this.comments = comments;
	}

	@Override
	public void onClick(View v) {

		// The cast expects the fragment tagged "detail" to be a GankDetailFragment.
		GankDetailFragment mGankFragment = (GankDetailFragment) fragment.getFragmentManager()
				.findFragmentByTag("detail");
		mGankFragment.setReplyTarget(comments.sentby.avatar,
				comments.floor, comments.sentby.nickname, 3, comments.id_);
	}
}
