/*
 * Binds each reply in ReviewDetailFragment's list to a recycled DiscussViewHolder row and wires
 * the row's listeners back to the fragment. Each bind first resets the recycled parts, then sets
 * name, time, voice bubble and optional photo from the reply. Which listeners a row gets depends
 * on whether the sender is the signed-in account in BaseFragment.channelInfo and whether the voice
 * is covered (iscovered 1). A pending reply target set by the fragment is picked up once, when its
 * row is bound.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.ui.gankv2.DiscussViewHolder;
import com.zenvivel.venus.ui.gankv2.PhotoClickListener;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.UserTagType;

class ReplyAdapter extends BaseListAdapter<Common.Hreply> {

	final ReviewDetailFragment fragment;

	ReplyAdapter(ReviewDetailFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiscussViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.activity).inflate(
					R.layout.gank_review_detail_list_discuss_item, null);
			viewHolder = new DiscussViewHolder(fragment, convertView);
		} else {
			// Reused rows are expected to carry their DiscussViewHolder as the view tag.
			viewHolder = (DiscussViewHolder) convertView.getTag();
		}

		Common.Hreply item = getItem(position);
		if (item.votech.id_ > 0) {
			viewHolder.voteTypeView.setVisibility(View.VISIBLE);
			viewHolder.voteTypeView.setColor(item.votech.color);
		} else {
			viewHolder.voteTypeView.setVisibility(View.GONE);
		}

		viewHolder.position = position;
		// A recycled row may still show the previous reply's photo or count, so both are hidden
		// before this reply is applied.
		viewHolder.imageView.setVisibility(View.GONE);
		viewHolder.surplusNumView.setVisibility(View.GONE);
		// A reply aimed at someone (atedman.accountid above 0) shows sender@target in two colours;
		// otherwise only the plain sender name.
		viewHolder.usernameView
				.setText(item.atedman.accountid <= 0 ? item.sentby.nickname
						: Html.fromHtml(CommonUtils.wrapColorFont("#fda912",
								item.sentby.nickname)
								+ "@"
								+ CommonUtils.wrapColorFont("#999999",
										item.atedman.nickname)));

		viewHolder.timeView.setText(CommonUtils
				.formatRelativeDateString(item.created));
		viewHolder.voiceTimeView.setText(item.voicetime + "'");
		viewHolder.voiceView.setFid(item.fid);
		viewHolder.usernameView
				.setOnClickListener(new ReplyAuthorClickListener(this, item));

		if (item.iscovered == 1) {
			viewHolder.voiceView.setBubbleStyle(
					UserTagType.Moon,
					item.voicetime,
					item.sentby.viptypeid,
					1);
		} else {
			viewHolder.voiceView.setBubbleStyle(
					UserTagType.Gray,
					item.voicetime,
					item.sentby.viptypeid,
					1);
		}

		viewHolder.voiceView.setVoice(item.voice, true, position);
		viewHolder.voiceView.setTag(position + 1);
		// Cleared first so a recycled row never keeps another reply's long-press action; it is set
		// again below only for uncovered replies.
		viewHolder.voiceView.setOnLongClickListener(null);
		if (BaseFragment.channelInfo != null
				&& item.sentby.accountid == BaseFragment.channelInfo.accountId
				&& item.iscovered == 0) {
			viewHolder.voiceView
					.setOnLongClickListener(new ReplyVoicePlayListener(this,
							fragment.getActivity(), viewHolder.voiceView, item.id_,
							fragment.questionId3, fragment.questionType, 3,
							position));
		}

		if (item.iscovered == 0) {
			viewHolder.voiceView
					.setOnBubbleViewPlayListener(fragment);
		} else {
			viewHolder.voiceView.setOnBubbleViewPlayListener(null);
		}

		// The photo is shown only for a non-empty URL, loaded at 150dp and cropped to fill.
		if (item.photo.length() > 0) {
			viewHolder.imageView.setVisibility(View.VISIBLE);
			new ImageLoader(fragment.getHostState())
					.load(item.photo)
					.resize(CommonUtils.dpToPx(150.0F,
							fragment.activity))
					.placeholder(0)
					.scaleType(ImageView.ScaleType.CENTER_CROP)
					.into(viewHolder.imageView);
			viewHolder.imageView.setOnClickListener(new PhotoClickListener(
					fragment.getActivity(), item.photo));
		}
		// 非本人发的回复可以通过长按举报
		if (BaseFragment.channelInfo != null
				&& item.sentby.accountid != BaseFragment.channelInfo.accountId
				&& item.iscovered == 0) {
			viewHolder.voiceView
					.setOnLongClickListener(new ReplyLongClickListener2(this,
							item));
		}

		// 回复用户
		convertView.setOnClickListener(new ReplyItemClickListener(this, item));

		if (BaseFragment.channelInfo != null
				&& item.sentby.accountid != BaseFragment.channelInfo.accountId) {
			viewHolder.voiceView.setOnClickListener(new ReplyClickListener3(
					fragment, item));
		} else {
			viewHolder.voiceView.setOnClickListener(null);
		}

		// Only the first bound row whose id matches reviewId triggers the highlight, because the
		// flag is cleared here; the 50 ms post runs it after this bind returns.
		if (fragment.replyPending) {
			if (item.id_ == fragment.reviewId) {
				new Handler().postDelayed(new ReplyHighlightTask(this, item),
						50);
				fragment.replyPending = false;
			}
		}
		return convertView;
	}
}
