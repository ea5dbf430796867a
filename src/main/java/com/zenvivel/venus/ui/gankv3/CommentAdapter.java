/*
 * Renders each Common$Gcomment of the detail list as a left or right chat-style row, depending on
 * whether the sender's accountid matches the signed-in channel account. getView reuses rows
 * through a holder kept as the view tag. On every call it refills the time, portrait, nickname,
 * reply target, floor label, optional voice bubble and optional photo, because recycled rows keep
 * the previous item's state. It reads shared state from GankDetailFragment (selectedIndex, isAtMe,
 * question id and type) and writes the static lastFloor. Voice bubbles on the user's own uncovered
 * comments get a long-click listener that rewrites the item and refreshes the list.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.BubbleManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Gcomment;
import com.zenvivel.venus.ui.gankv2.PhotoClickListener;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

class CommentAdapter extends BaseListAdapter<Common$Gcomment> {

	/**
	 * Supplies the activity, host state and selection state, and lets
	 * CommentVoiceLongClickListener reach fragment.commentAdapter.
	 */
	final GankDetailFragment fragment;

	CommentAdapter(GankDetailFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		// A holder is built only for a fresh row. Android passes back only convertViews of the
		// same view type, so a recycled row already has the right layout and holder.
		if (convertView == null) {
			holder = new CommentViewHolder(fragment);
			LayoutInflater inflater = LayoutInflater.from(fragment.activity);
			// The two cases match the only values getItemViewType returns: 0 for others and 1 for
			// the user's own comments.
			switch (getItemViewType(position)) {
			case 0:
				convertView = inflater.inflate(R.layout.gank_list_left1, null);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.gank_list_right1, null);
				break;
			}
			holder.timeView = (TextView) convertView.findViewById(R.id.gank_list_date);
			holder.portraitView = (HDPortrait) convertView.findViewById(R.id.gank_list_portrait);
			holder.nameView = (TextView) convertView.findViewById(R.id.gank_list_nickname);
			holder.contentView = (TextView) convertView.findViewById(R.id.gank_list_at);
			holder.voicePlayer = (HDVoice) convertView.findViewById(R.id.gank_list_voice);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.gank_list_image);
			holder.dividerView = convertView.findViewById(R.id.gank_list_image_layout);
			holder.countView = (TextView) convertView.findViewById(R.id.gank_list_floor);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		// CommentItemClickListener inserts this panel into the row, and a recycled row can still
		// carry it. It is therefore shown only at fragment.selectedIndex. For example, with
		// selectedIndex 3, the row at position 3 shows the panel and a row reused for position 7
		// hides it.
		View extra = convertView.findViewById(R.id.comment_item_extra_view);

		if (extra != null) {
			if (fragment.selectedIndex == position) {
				extra.setVisibility(View.VISIBLE);
			} else {
				extra.setVisibility(View.GONE);
			}
		}

		Common$Gcomment item = getItem(position);
		// A positive atedcommentid marks a reply, and the text names the replied-to user.
		// Otherwise the text is cleared so a recycled row does not show an earlier reply target.
		if (item.atedcommentid > 0) {
			holder.contentView.setText("对 " + item.atedman.nickname + " 说");
		} else {
			holder.contentView.setText("");
		}
		// Floor 0 or below shows a fixed label. Floor 3 shows "3" followed by the suffix
		// character.
		if (item.floor <= 0) {
			holder.countView.setText("抬主");
		} else {
			holder.countView.setText(item.floor + "杠");
			if (position == 0) {
				// The static field is shared by every fragment instance and keeps the floor of
				// whatever item is at position 0 when that row is bound.
				GankDetailFragment.lastFloor = item.floor;
			}
			}
		// A voice clip exists only when the voice string is non-blank. A blank string hides the
		// player.
		if (item.voice.trim().length() > 0) {
			holder.voicePlayer.getBubbleView().setFid(item.fid);

			// Only the user's own, not yet covered comments get a long-click. Other rows clear it,
			// so a recycled bubble does not keep a listener pointing at another item's position.
			if (getItemViewType(position) == 1 && item.iscovered == 0) {

				holder.voicePlayer.getBubbleView().setOnLongClickListener(
						new CommentVoiceLongClickListener(this, fragment.getActivity(), holder.voicePlayer.getBubbleView(), item.id_, fragment.questionId, fragment.questionType,
								3, position));
			} else {
				holder.voicePlayer.getBubbleView().setOnLongClickListener(null);
			}
			// A covered comment (iscovered 1) is drawn with the Moon style and -1 colour
			// arguments. Any other value uses Gray and the sender's vcolor.
			if (item.iscovered == 1) {
				holder.voicePlayer.getBubbleView().applyStyle(UserTagType.Moon, (getItemViewType(position) == 0 ? BubbleSide.LEFT : BubbleSide.RIGHT), item.voicetime, -1, -1);
			} else {
				holder.voicePlayer.getBubbleView()
						.applyStyle(UserTagType.Gray, (getItemViewType(position) == 0 ? BubbleSide.LEFT : BubbleSide.RIGHT), item.voicetime, 0, item.sentby.vcolor);
			}
			// Others' bubbles open the reply flow on click, except in at-me mode.
			if (!fragment.isAtMe && getItemViewType(position) == 0) {
				holder.voicePlayer.getBubbleView().setOnClickListener(new ReplyClickListener(fragment, item));
			}
			// The position is passed along with the clip so the bubble can be matched to its row.
			holder.voicePlayer.getBubbleView().bindVoice(item.voice, true, position);
			holder.voicePlayer.setVisibility(View.VISIBLE);
		} else {
			holder.voicePlayer.setVisibility(View.GONE);

		}

		// A non-blank photo shows the image area. The file name is requested with the 320 and 0
		// suffix arguments, and a translucent placeholder shows while it loads.
		if (item.photo.trim().length() > 0) {
			holder.dividerView.setVisibility(View.VISIBLE);
			ImageLoader loader = new ImageLoader(fragment.getHostState());
			loader.load(CommonUtils.appendSuffixToFileName(item.photo, 320, 0)).placeholder(fragment.getActivity().getResources().getDrawable(R.drawable.home_translucent_black)).into(holder.avatarView);

			// The background depends on the sender's colour, whether a voice bubble sits beside
			// the photo, and which side the row is on.
			BubbleManager.getInstance(fragment.getVenusApplication()).setBubbleBackground(holder.dividerView, item.sentby.vcolor, item.voice.trim().length() > 0,
					getItemViewType(position) == 0);
			holder.avatarView.setOnClickListener(new PhotoClickListener(fragment.getActivity(), item.photo));
		} else {
			holder.dividerView.setVisibility(View.GONE);
		}

		holder.portraitView.loadImage(item.sentby.accountid, item.sentby.avatar, fragment.getHostState());
		holder.portraitView.setRankBadge(item.sentby.faceid, item.sentby.viptypeid);
		holder.nameView.setText(item.sentby.nickname);
		if (item.created.length() > 0) {
			// An empty created string hides the time view instead of formatting it.
			holder.timeView.setText(CommonUtils.formatShortDateTimeString(item.created));
			holder.timeView.setVisibility(View.VISIBLE);
		} else {
			holder.timeView.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	// own comments use the right-hand layout
	@Override
	public int getItemViewType(int position) {
		Common$Gcomment item = getItem(position);
		// The comparison uses the static BaseFragment.channelInfo, so the split follows whichever
		// account is signed in when the row is bound.
		if (item.sentby.accountid == BaseFragment.channelInfo.accountId) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		// This must stay in step with the two values getItemViewType can return.
		return 2;
	}
}
