/*
 * Adapter for the comment list of a GankDetailFragment. It renders each comment as a row, and when
 * the owner has questionData and at least one comment it adds one row after the last comment
 * listing reviewers. Comment rows bind voice, photo, avatar, name and date, and show the inline
 * panel only on the row whose index equals owner.expandedTag.
 */
package com.zenvivel.venus.ui.gankv2;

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
import com.zenvivel.venus.model.CommentsGetcommentlist.CommentsGetcommentlistDataComments;
import com.zenvivel.venus.model.QuestionsView.QuestionsViewDataChecklist;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

import java.util.ArrayList;

class CommentListAdapter extends
		BaseListAdapter<CommentsGetcommentlistDataComments> {

	final GankDetailFragment owner;
	
	CommentListAdapter(GankDetailFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types exist only while questionData does, so the reviewer row is never recycled
		// into a comment row.
		return owner.questionData != null ? 2 : 1;
	}

	@Override
	public int getItemViewType(int position) {
		// The row after the last comment lists the reviewers
		if (owner.questionData != null && position == items.size()) {
			return 1;
		}
		return 0;
	}

	@Override
	public int getCount() {
		// The extra row is added only when there is at least one comment, so an empty list stays
		// empty; 4 comments give a count of 5.
		return owner.questionData != null && items.size() > 0 ? items.size() + 1
				: items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (getItemViewType(position) == 1) {
			// The reviewer row is filled in only when first inflated; a recycled type-1 view is
			// returned with its earlier text.
			if (convertView == null) {
				convertView = LayoutInflater.from(owner.activity).inflate(
						R.layout.pkgank_list_sh, null);
				TextView pkGankOne = (TextView) convertView
						.findViewById(R.id.pk_gank_one);
				TextView pkGankTwo = (TextView) convertView
						.findViewById(R.id.pk_gank_two);
				ArrayList<QuestionsViewDataChecklist> checklists = owner.questionData
						.getChecklist();
				String pkGankOneText = "一审      ";
				String pkGankTwoText = "二审      ";
				// Only checklist entries with result 1 are listed. Status 20 names go on the first
				// line and status 30 names on the second, each followed by three spaces; other
				// statuses are dropped.
				for (QuestionsViewDataChecklist checklist : checklists) {
					if (checklist.getResult() == 1) {
						if (checklist.getStatus() == 20) {
							pkGankOneText += checklist.getChecker()
									.getNickname() + "   ";
						} else if (checklist.getStatus() == 30) {
							pkGankTwoText += checklist.getChecker()
									.getNickname() + "   ";
						}
					}
				}
				pkGankOne.setText(pkGankOneText);
				pkGankTwo.setText(pkGankTwoText);
			}
		} else {
			GankViewHolder holder;
			// The holder caches child lookups on the row's tag, so recycled rows skip
			// findViewById.
			if (convertView == null) {
				holder = new GankViewHolder(owner);
				convertView = LayoutInflater.from(owner.activity).inflate(
						R.layout.gank_list_left1, null);
				holder.giftAskView = (TextView) convertView
						.findViewById(R.id.gank_list_date);
				holder.portraitView = (HDPortrait) convertView
						.findViewById(R.id.gank_list_portrait);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.gank_list_nickname);
				holder.giftAgainstView = (TextView) convertView
						.findViewById(R.id.gank_list_at);
				holder.voiceView = (HDVoice) convertView
						.findViewById(R.id.gank_list_voice);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.gank_list_image);
				holder.containerView = convertView
						.findViewById(R.id.gank_list_image_layout);
				holder.favouriteView = (TextView) convertView
						.findViewById(R.id.gank_list_floor);

				convertView.setTag(holder);
			} else {
				holder = (GankViewHolder) convertView.getTag();
			}

			View extraView = convertView
					.findViewById(R.id.comment_item_extra_view);
			// Set on every bind because a recycled row may carry a panel left visible for another
			// comment.
			if (extraView != null) {
				if (owner.expandedTag == position) {
					extraView.setVisibility(View.VISIBLE);
				} else {
					extraView.setVisibility(View.GONE);
				}
			}
			CommentsGetcommentlistDataComments item = getItem(position);
			// A positive atedcommentid names the addressed user; otherwise the text is cleared so
			// a recycled row shows none.
			if (item.atedcommentid > 0) {
				holder.giftAgainstView.setText("对 " + item.atedman.nickname
						+ " 说");
			} else {
				holder.giftAgainstView.setText("");
			}
			holder.favouriteView.setText(item.floor + "杠");
			// A voice made only of whitespace counts as none and hides the voice view.
			if (item.voice.trim().length() > 0) {
				holder.voiceView.getBubbleView().setFid(item.fid);
				// Long-press is offered only on the viewer's own voice that is not yet covered. It
				// is cleared otherwise so a recycled bubble does not keep another item's listener.
				if (item.sentby.accountid == BaseFragment.channelInfo.accountId
						&& item.iscovered == 0) {
					holder.voiceView.getBubbleView().setOnLongClickListener(
							new CoveredVoiceCallback(this, owner.getActivity(),
									holder.voiceView.getBubbleView(),
									item.id_, owner.questionId,
									owner.questionType,
									3, position));
				} else {
					holder.voiceView.getBubbleView().setOnLongClickListener(
							null);
				}
				// Covered voices use the Moon style with -1 for both trailing arguments; others
				// use Gray with the sender's vcolor.
				if (item.iscovered == 1) {
					holder.voiceView.getBubbleView().applyStyle(UserTagType.Moon,
							BubbleSide.LEFT, item.voicetime,
							-1, -1);
				} else {
					holder.voiceView.getBubbleView().applyStyle(UserTagType.Gray,
							BubbleSide.LEFT, item.voicetime, 0,
							item.sentby.vcolor);
				}

				// Only other users' voices set up a reply on tap; the viewer's own bubble gets no
				// click listener.
				if (item.sentby.accountid != BaseFragment.channelInfo.accountId) {
					holder.voiceView.getBubbleView().setOnClickListener(
							new ReplyClickListener(this, item));
				} else {
					holder.voiceView.getBubbleView().setOnClickListener(null);
				}
				holder.voiceView.getBubbleView().play(item.voice, true, position);

				holder.voiceView.setVisibility(View.VISIBLE);
			} else {
				holder.voiceView.setVisibility(View.GONE);
			}
			if (item.photo.trim().length() > 0) {
				holder.containerView.setVisibility(View.VISIBLE);
				ImageLoader loader = new ImageLoader(owner.getHostState());
				// The list loads the name made by appendSuffixToFileName(photo, 320, 0), while a
				// tap opens the unchanged item.photo.
				loader.load(
						CommonUtils.appendSuffixToFileName(item.photo,
								320, 0))
						.placeholder(owner.getActivity().getResources()
								.getDrawable(R.drawable.home_translucent_black))
						.into(holder.imageView);
				BubbleManager manager = BubbleManager.getInstance(owner
						.getVenusApplication());
				manager.setBubbleBackground(holder.containerView,
						item.sentby.vcolor, item.voice.trim().length() > 0,
						getItemViewType(position) == 0);
				holder.imageView
						.setOnClickListener(new PhotoClickListener(owner
								.getActivity(), item.photo));
			} else {
				holder.containerView.setVisibility(View.GONE);
			}
			holder.portraitView.loadImage(item.sentby.accountid,
					item.sentby.avatar, owner.getHostState());
			holder.portraitView.setRankBadge(item.sentby.faceid,
					item.sentby.viptypeid);
			holder.nameView.setText(item.sentby.nickname);
			if (item.created.length() > 0) {
				holder.giftAskView.setText(item.created);
				holder.giftAskView.setVisibility(View.VISIBLE);
			} else {
				holder.giftAskView.setVisibility(View.GONE);
			}
		}
		return convertView;

	}
}
