/*
 * Fills a ReviewDetailFragment with one page of replies to a comment. Each success stores the
 * response in owner.reviewData and shows the bottom bar. On page 1 or below it also clears the
 * adapter and rebuilds the header from srccomment: portrait, nickname, time, voice bubble, an
 * optional photo and an optional portrait ring. It then appends the page's replies, copies paging
 * values into the adapter and turns load-more on or off from lastpage. It also sets
 * owner.commentId, which ReplySendListener.onClear later copies back into reviewId.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.TopiccommentsGetreplylist;
import com.zenvivel.venus.ui.gankv2.PhotoClickListener;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.UserTagType;

class GankReplyListCallback extends ApiAsyncTask<TopiccommentsGetreplylist> {
	final ReviewDetailFragment owner;

	GankReplyListCallback(ReviewDetailFragment owner, Fragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(TopiccommentsGetreplylist result) {
		owner.reviewData = result.data;

		owner.bottomLinear.setVisibility(View.VISIBLE);
		// Page 1 or below means a fresh load, so old rows are dropped and the header is rebuilt;
		// later pages only append.
		if (owner.reviewData.page <= 1) {
			owner.adapter.clear();

			// These header views are hidden here; only discussImage is shown again below, and only
			// when the comment has a photo.
			owner.headerItem.detailLinear.setVisibility(View.GONE);
			owner.headerItem.moreImage.setVisibility(View.GONE);
			owner.headerItem.discussImage.setVisibility(View.GONE);
			owner.headerItem.taiImage.setVisibility(View.GONE);
			owner.headerItem.zanLayout.setVisibility(View.GONE);
			owner.headerItem.chatLayout.setVisibility(View.GONE);
			owner.headerItem.gangImage.setVisibility(View.GONE);

			owner.headerItem.portrait.loadImage(
					owner.reviewData.srccomment.sentby.accountid,
					owner.reviewData.srccomment.sentby.avatar,
					owner.getHostState());
			owner.headerItem.portrait.setRankBadge(
					owner.reviewData.srccomment.sentby.faceid,
					owner.reviewData.srccomment.sentby.viptypeid);
			owner.headerItem.nickname
					.setText(owner.reviewData.srccomment.sentby.nickname);
			owner.headerItem.dataText.setText(owner.reviewData.srccomment.created);
			owner.headerItem.discussVoice.getBubbleView().setFid(
					owner.reviewData.srccomment.fid);

			// Bit 1 of plugins and a positive votech id_ must both hold for the 43 by 43 dp ring
			// behind the portrait. For example, plugins 3 has bit 1 set, while plugins 2 does not.
			if ((owner.reviewData.plugins & 1) > 0
					&& owner.reviewData.srccomment.votech.id_ > 0) {
				owner.headerItem.portraitBackground.setVisibility(View.VISIBLE);
				owner.headerItem.portraitBackground.setSizeAndColor(
						CommonUtils.dpToPx(43, owner.getActivity()),
						CommonUtils.dpToPx(43, owner.getActivity()),
						owner.reviewData.srccomment.votech.color);
			} else {
				owner.headerItem.portraitBackground.setVisibility(View.GONE);
			}

			// An iscovered of 1 picks the Moon bubble style; any other value picks Gray.
			if (owner.reviewData.srccomment.iscovered == 1) {
				owner.headerItem.discussVoice.getBubbleView().applyStyle(
						UserTagType.Moon, BubbleSide.LEFT,
						owner.reviewData.srccomment.voicetime,
						owner.reviewData.srccomment.sentby.viptypeid,
						owner.reviewData.srccomment.sentby.vcolor);
			} else {
				owner.headerItem.discussVoice.getBubbleView().applyStyle(
						UserTagType.Gray, BubbleSide.LEFT,
						owner.reviewData.srccomment.voicetime,
						owner.reviewData.srccomment.sentby.viptypeid,
						owner.reviewData.srccomment.sentby.vcolor);
			}
			owner.headerItem.discussVoice.getBubbleView().setVoice(
					owner.reviewData.srccomment.voice, true, -3);

			// An empty photo string leaves discussImage hidden, as set above.
			if (owner.reviewData.srccomment.photo.length() > 0) {
				(new ImageLoader(owner.getHostState()))
						.load(owner.reviewData.srccomment.photo)
						.setMaxWidth(
								CommonUtils.dpToPx(150, owner.activity))
						.setPlaceholder(0).setScaleType(ImageView.ScaleType.CENTER_CROP)
						.into(owner.headerItem.discussImage);
				owner.headerItem.discussImage
						.setOnClickListener(new PhotoClickListener(
								owner.getActivity(),
								owner.reviewData.srccomment.photo));
				owner.headerItem.discussImage.setVisibility(View.VISIBLE);
			}
			owner.commentId = owner.reviewData.srccomment.id_;
			// The pending target is settled only when this comment matches reviewId; an id_ of 0
			// gives target type 2 and any other id type 3, and the flag is then cleared so it
			// happens once.
			if (owner.replyPending
					&& owner.reviewData.srccomment.id_ == owner.reviewId) {
				owner.setReplyTarget(
						owner.reviewData.srccomment.id_ == 0 ? 2 : 3,
						owner.reviewData.srccomment.id_);
				owner.replyPending = false;
			}
			// The bubble gets a reply listener only when the sender is not the current account, so
			// users can't reply to their own comment this way.
			if (owner.reviewData.srccomment.sentby.accountid != BaseFragment.channelInfo.accountId) {
				owner.headerItem.discussVoice.getBubbleView()
						.setOnClickListener(
								new ReplyClickListener3(owner,
										owner.reviewData.srccomment));
			}
			owner.headerBubble = owner.headerItem.discussVoice;
		}

		owner.adapter.addAll(owner.reviewData.reply);
		// lastpage is kept as the selected index; a value of 1 turns load-more off below.
		owner.adapter.setSelectedIndex(owner.reviewData.lastpage);
		owner.adapter.setSinceId(owner.reviewData.getMaxid());
		owner.adapter.setHighlightIndex(owner.reviewData.getPage());
		owner.adapter.setFirstId(owner.reviewData.getSinceid());
		owner.listView.refreshComplete();

		// The adapter is attached on the first success only, and later pages reuse it.
		if (owner.listView.getAdapter() == null) {
			owner.listView.setAdapter(owner.adapter);
		}

		if (owner.adapter.getSelectedIndex() == 1) {
			owner.listView.setOnLoadMoreListener(null);
		} else {
			owner.listView.setOnLoadMoreListener(owner.scrollListener);
		}
	}

	@Override
	protected void onError(int error, String message) {
		// The refresh state is ended on failure too, before the message is shown.
		owner.listView.refreshComplete();
		CommonUtils.showToast(owner.getActivity(), message);
	}
}
