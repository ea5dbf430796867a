/*
 * Renders each comment of a question as a list row and loads pages of comments from the server.
 * getItemView reuses rows through a GankItemHolder and attaches the shared expanded view only to
 * the row at mExpandedPos. It then fills the floor, sign mark, quoted @ voice bar, sender portrait
 * and name, voice bubble, time, optional photo, medals, up to three gifts and the like button.
 * onLoadData builds a comments/getcommentlist request whose paging fields come from itemsAdapter,
 * and CommentListCallback writes the server's maxid, lastpage and page back into itemsAdapter, so
 * each load-more continues from the previous response. Row listeners keep this fragment and the
 * comment, or its position, for later callbacks.
 */
package com.zenvivel.venus.ui.gankv2;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.CommentsGetcommentlist;
import com.zenvivel.venus.model.CommentsGetcommentlist.CommentsGetcommentlistDataComments;
import com.zenvivel.venus.model.CommentsGetcommentlist.CommentsGetcommentlistDataCommentsVoiceitem;
import com.zenvivel.venus.model.Common.UserShortInfoMedal;
import com.zenvivel.venus.ui.gank.AtPlayBar;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

/**
 * Typed on CommentsGetcommentlistDataComments, so each row handed to getItemView is one comment
 * from itemsAdapter.
 */
public class CommentAdapter extends
		AutoPlayListFragment<CommentsGetcommentlistDataComments> {

	@Override
	protected View getItemView(final int position, View convertView,
			ViewGroup parent, final CommentsGetcommentlistDataComments comment) {
		View view = convertView;
		GankItemHolder holder = null;
		// A row is inflated only when the list offers no recycled view; the holder caches the
		// child lookups and is stored as the tag, so reused rows skip findViewById.
		if (view == null) {
			view = LayoutInflater.from(getActivity()).inflate(
					R.layout.comment_item, null, false);
			holder = new GankItemHolder();
			// The root must be a ViewGroup, because the expanded extra view is added to and
			// removed from it directly.
			holder.container = (ViewGroup) view;

			holder.floorLabel = (TextView) view.findViewById(R.id.item_label);
			holder.leftPortrait = (HDPortrait) view
					.findViewById(R.id.item_icon_left);
			holder.rightPortrait = (HDPortrait) view
					.findViewById(R.id.item_icon_right);
			holder.leftName = (TextView) view.findViewById(R.id.item_name_left);
			holder.rightName = (TextView) view.findViewById(R.id.item_name_right);
			holder.leftVoice = (HDVoice) view.findViewById(R.id.item_voice_left);
			holder.rightVoice = (HDVoice) view.findViewById(R.id.item_voice_right);

			holder.timeLabel = (TextView) view.findViewById(R.id.item_label_right);
			holder.praiseView = (TextView) view.findViewById(R.id.list_item_praise);
			holder.additionPic = (ImageView) view
					.findViewById(R.id.item_addition_pic);
			holder.atPlayBar = (AtPlayBar) view
					.findViewById(R.id.comment_at_play_bar);

			// The right-side portrait, name and voice are hidden once at inflation and nothing
			// below shows them again, so every comment renders on the left; INVISIBLE keeps their
			// space in the layout.
			holder.rightPortrait.setVisibility(View.INVISIBLE);
			holder.rightName.setVisibility(View.INVISIBLE);
			holder.rightVoice.setVisibility(View.INVISIBLE);

			view.setTag(holder);
		} else {
			holder = (GankItemHolder) convertView.getTag();
		}

		// 判断是否需要展示额外View
		if (mExpandedPos != -1 && mExpandedPos == position) {
			// The shared mExpandedItem is added only if this row doesn't already hold the extra
			// view and the item has no parent, since addView throws IllegalStateException for a
			// view that already has a parent.
			if (mExpandedItem != null
					&& view
							.findViewById(R.id.comment_item_extra_view) == null) {
				if (mExpandedItem.getParent() == null) {
					((ViewGroup) view).addView(mExpandedItem);
				}
			}
		} else {
			// Every other position detaches it, so a recycled row that once hosted the expanded
			// view doesn't show it under a different comment; removeView does nothing when it
			// isn't a child here.
			if (mExpandedItem != null) {
				((ViewGroup) view).removeView(mExpandedItem);
			}
		}

		holder.floorLabel.setText(getResources().getString(R.string.num_gang,
				comment.floor));
		// Both branches set visibility because rows are recycled; leaving one out would let a
		// previous comment's mark show through.
		if (comment.issign == 1) {
			view.findViewById(R.id.item_label_right_mark).setVisibility(
					View.VISIBLE);
		} else {
			view.findViewById(R.id.item_label_right_mark).setVisibility(
					View.GONE);
		}

		// With a positive isat, the @ bar is sized to its nickname text plus 25dp; for example,
		// text measuring 120px with dpToPx(25) giving 50px yields a 170px bar, and then atedvoice
		// is played with atedfid.
		if (comment.isat > 0) {
			holder.atPlayBar.setAtedNickName(comment.atedman.nickname);
			TextView textView = holder.atPlayBar.getAtedNickName();
			int width = (int) textView.getPaint().measureText(
					textView.getText().toString());
			// The cast requires atPlayBar's parent to be a RelativeLayout, since getLayoutParams
			// returns the parent's params type.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.atPlayBar
					.getLayoutParams();
			params.width = width + CommonUtils.dpToPx(25, getActivity());

			holder.atPlayBar.setLayoutParams(params);
			CommonUtils.log("comment ated bar text width:" + width);
			holder.atPlayBar.play(comment.atedvoice, true, comment.atedfid);
			holder.atPlayBar.setVisibility(View.VISIBLE);
		} else {
			holder.atPlayBar.setVisibility(View.GONE);
		}

		holder.leftPortrait.setVisibility(View.VISIBLE);
		holder.leftPortrait.setRankBadge(comment.sentby.faceid, comment.sentby.viptypeid);
		holder.leftPortrait.loadImage(comment.sentby.accountid, comment.sentby.avatar,
				getHostState());
		holder.leftName.setVisibility(View.VISIBLE);
		holder.leftName.setText(comment.sentby.nickname);

		holder.leftVoice.getBubbleView().setFid(comment.fid);
		// The long-click listener is cleared on every bind so a recycled bubble never keeps one
		// from another comment; it is set again only when the signed-in user wrote this comment
		// and iscovered is 0.
		holder.leftVoice.getBubbleView().setOnLongClickListener(null);
		if ((getApp().getUserSession() != null)
				&& (comment.sentby.accountid == getApp().getUserSession().accountId)) {
			// longclick listener
			if (comment.iscovered == 0) {
				holder.leftVoice.getBubbleView()
						.setOnLongClickListener(
								new BubbleLongClickListener(getActivity(),
										holder.leftVoice.getBubbleView(),
										comment.id_, questionId, questionType,
										3));
			}
		}

		// Playback callbacks go to the host activity only when iscovered is 0; the cast requires
		// this fragment to be hosted by a GankActivity.
		if (comment.iscovered == 0) {
			holder.leftVoice.getBubbleView().setOnBubbleViewPlayListener(
					(GankActivity) getActivity());
		} else {
			holder.leftVoice.getBubbleView().setOnBubbleViewPlayListener(null);
		}

		// With iscovered 1, the Moon style is drawn with -1 for kind and color; otherwise the Gray
		// style uses the sender's kind and vcolor.
		if (comment.iscovered == 1) {
			holder.leftVoice.getBubbleView().setBubbleStyle(UserTagType.Moon,
					BubbleSide.LEFT, comment.voicetime, -1, -1);
		} else {

			if (comment.sentby.colortype == 1) {
				holder.leftVoice.getBubbleView().setBubbleStyle(UserTagType.Gray,
						BubbleSide.LEFT, comment.voicetime, comment.sentby.kind,
						comment.sentby.vcolor);
			} else if (comment.sentby.colortype == 2) {
				holder.leftVoice.getBubbleView().setBubbleStyle(UserTagType.Gray,
						BubbleSide.LEFT, comment.voicetime, comment.sentby.kind,
						comment.sentby.vcolor);
			} else {
				holder.leftVoice.getBubbleView().setBubbleStyle(UserTagType.Gray,
						BubbleSide.LEFT, comment.voicetime, comment.sentby.kind,
						comment.sentby.vcolor);
			}
		}

		// Tapping the bubble makes this comment the reply target through CommentClickListener,
		// except when isfriend is 2, where the click listener is removed.
		if (comment.isfriend != 2) {
			holder.leftVoice.getBubbleView().setOnClickListener(
					new CommentClickListener(this, comment));
		} else {
			holder.leftVoice.getBubbleView().setOnClickListener(null);
		}
		holder.leftVoice.getBubbleView().setVoice(comment.voice, true, comment.id_);

		// The min and max widths come from dimens in pixels, and voicetime is passed alongside
		// them for HDVoice to size the bubble.
		holder.leftVoice.setBubbleWidth(
				getResources().getDimensionPixelSize(
						R.dimen.bubbleview_width_min),
				getResources().getDimensionPixelSize(
						R.dimen.bubbleview_width_max), comment.voicetime);

		holder.leftVoice.setVisibility(View.VISIBLE);

		holder.timeLabel.setVisibility(View.VISIBLE);
		holder.timeLabel.setText(comment.created);
		// The picture's parent is shown or hidden together with it, so no empty frame remains when
		// the comment has no photo.
		ViewGroup layoutParent = (ViewGroup) holder.additionPic.getParent();
		// A non-empty photo value is loaded into additionPic with default resource 0, and tapping
		// opens it through PhotoClickListener.
		if (!comment.photo.equals("")) {
			new ImageLoader(getContext()).load(comment.photo).setDefaultRes(0)
					.into(holder.additionPic);

			holder.additionPic.setVisibility(View.VISIBLE);
			if (layoutParent != null) {
				layoutParent.setVisibility(View.VISIBLE);
			}

			holder.additionPic.setOnClickListener(new PhotoClickListener(getActivity(),
					comment.photo));
		} else {
			if (layoutParent != null) {
				layoutParent.setVisibility(View.GONE);
			}
			holder.additionPic.setVisibility(View.GONE);
		}

		// Medal views are created fresh on each bind, so the layout is emptied first; INVISIBLE
		// keeps the row height when the sender has no medals.
		LinearLayout medalLayout = (LinearLayout) view
				.findViewById(R.id.list_item_medal);
		medalLayout.removeAllViews();
		medalLayout.setVisibility(View.INVISIBLE);
		if (comment.sentby.medal.size() > 0) {
			for (UserShortInfoMedal medal : comment.getSentby()
					.getMedal()) {
				int index = comment.getSentby().getMedal().indexOf(medal);
				HDImageView medalView = new HDImageView(getActivity());
				// Each medal is a 17dp square, and every one after the first gets a 4dp left gap;
				// its image URL is AppConfig.getMedalUrl() followed by medal.p.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						CommonUtils.dpToPx(17, getActivity()),
						CommonUtils.dpToPx(17, getActivity()));

				if (index != 0) {
					params.leftMargin = CommonUtils.dpToPx(4, getActivity());
				}

				medalView.setLayoutParams(params);
				new ImageLoader(getContext())
						.load(AppConfig.getMedalUrl() + medal.p)
						.setSize(CommonUtils.dpToPx(17, getActivity()))
						.setDefaultRes(0).into(medalView);
				medalLayout.addView(medalView);
			}

			// 勋章点击事件
			setGroupClickListener(comment.sentby.accountid, medalLayout);

			medalLayout.setVisibility(View.VISIBLE);
		}

		CommonUtils.log("comment voiceItemNum:"+comment.getVoiceitemnum());
		LinearLayout presentLayout = (LinearLayout) view
				.findViewById(R.id.list_item_present);
		// Gift views are rebuilt on each bind like the medals, but this layout stays visible even
		// when empty.
		presentLayout.removeAllViews();
		if (comment.getVoiceitemnum() > 0) {
			// count caps the row at three gifts: the loop breaks right after the third add, so a
			// comment with 5 voiceitems shows 3.
			int count = 0;
			for (CommentsGetcommentlistDataCommentsVoiceitem item : comment
					.getVoiceitem()) {
				String url = item.getItem().getPhoto_s();
				HDImageView giftView = new HDImageView(getActivity());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						getResources().getDimensionPixelSize(
								R.dimen.gift_default_W),
						getResources().getDimensionPixelSize(
								R.dimen.gift_default_W));

				// Gifts are gift_default_W squares, spaced by 6dp after the first and vertically
				// centred, with gift_default as the placeholder while loading.
				if (count != 0) {
					params.leftMargin = CommonUtils.dpToPx(6, getActivity());
				}
                params.gravity = Gravity.CENTER_VERTICAL;
				giftView.setLayoutParams(params);

				new ImageLoader(getContext())
						.load(url)
						.setSize(
								getResources().getDimensionPixelSize(
										R.dimen.gift_default_W))
						.setPlaceholder(
								getActivity().getResources().getDrawable(
										R.drawable.gift_default))
						.into(giftView);

				presentLayout.addView(giftView);
				count++;
				// 最多显示3个礼物
				if (count >= 3) {
					break;
				}
			}
			// 事件相应
			setGroupClickListener(comment.sentby.accountid,
					comment.sentby.nickname, questionId, 2, 3,
					comment.id_,presentLayout);
		}

		// A count of 0 shows the 喜欢 label instead of a number.
		if (comment.up == 0) {
			holder.praiseView.setText("喜欢");
		} else {
			holder.praiseView.setText(String.valueOf(comment.up));
		}

		// setBounds to the intrinsic size is needed because setCompoundDrawables draws nothing for
		// a drawable without bounds.
		if (comment.myup == 1) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.feed_good_btn_highlight);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			holder.praiseView.setCompoundDrawables(drawable, null, null, null);
		} else {
			Drawable drawable = getResources().getDrawable(
					R.drawable.feed_good_btn);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			holder.praiseView.setCompoundDrawables(drawable, null, null, null);
		}
		// PraiseAction keeps position; when the server replies it flips myup and adjusts up on the
		// item at that position, then notifies the adapter, which re-binds this row.
		holder.praiseView.setOnClickListener(new PraiseAction(this, getActivity(),
                holder.praiseView, comment.myup, questionId,
                103, comment.id_, position));

		return view;
	}

	/**
	 * Refresh hides the list, asks for startpage -1 and maxid 0, and tells CommentListCallback to
	 * clear the adapter first. Load-more with a known maxid asks for lastPage + 1 with that maxid;
	 * for example, lastPage 2 and maxid 880 request page 3 with maxid 880. Load-more while maxid
	 * is still 0 sends the same startpage and maxid as a refresh, but without clearing.
	 */
	@Override
	public void onLoadData(boolean isRefresh, int order, int accountId,
			int answer) {
		super.onLoadData(isRefresh, order, accountId, answer);
		if (isRefresh) {
			setListShown(false);
		}

		// The refresh flag passed here equals isRefresh, and it decides whether onSuccess clears
		// the adapter.
		ApiAsyncTask<CommentsGetcommentlist> task = new CommentListCallback(
				this, this, !isRefresh ? false : true);

		CommentsGetcommentlist.Input input = new CommentsGetcommentlist.Input();
		input.setQuestionid(questionId);
		if (!isRefresh && itemsAdapter.getMaxId() != 0) {
			input.setStartpage(itemsAdapter.getLastPage() + 1);
		} else {
			input.setStartpage(-1);
		}

		input.setOrder(order);
		input.setAnswer(100);
		input.setAtme(0);
		if (isRefresh) {
			input.setMaxid(0);
		} else {
			input.setMaxid(itemsAdapter.getMaxId());
		}

        // For commentType 0, an accountId other than -1 restricts the list to that account and
        // shows gank_show_all on the fragment tagged "detail"; -1 hides it. If no fragment has
        // that tag, it is skipped. Other types send no accountid.
        if (commentType == 0) {
            LeisureGankFragment mGankFragment = (LeisureGankFragment)
                    getFragmentManager().findFragmentByTag("detail");

            if (accountId != -1){
                input.setAccountid(accountId);
                if(mGankFragment != null)
                    mGankFragment.getView().findViewById(
                        R.id.gank_show_all).setVisibility(View.VISIBLE);
            }else{
                if(mGankFragment != null)
                    mGankFragment.getView().findViewById(
                        R.id.gank_show_all).setVisibility(View.GONE);
            }

        }

		// The response is handled asynchronously by CommentListCallback.onSuccess or onError.
		task.send("comments/getcommentlist", input);
	}

}
