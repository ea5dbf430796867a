/*
 * Toggles an inline action panel (CommentExtraView) on a tapped comment row and ignores header
 * rows. Any panel already open, held in fragment.extraView, is collapsed first. The tapped row's
 * own panel is then reused, or a new one is built, and filled with a Common$Hcomment copy of the
 * tapped Common$Gcomment. Unless that is the panel just collapsed, it is inserted at the top of
 * the row and expanded. fragment.extraView and fragment.selectedIndex record the open panel so
 * CommentAdapter.getView shows it only at that position.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Gcomment;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.model.Common$HcommentSentby;
import com.zenvivel.venus.ui.gank.ExpandAnimation;
import com.zenvivel.venus.widget.CommentExtraView;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

	final GankDetailFragment fragment;

	CommentItemClickListener(GankDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// Indexes below the header count belong to list headers and do nothing.
		if (index >= fragment.listView.getHeaderViewsCount()) {
			ViewGroup target = (ViewGroup) view;
			if (fragment.extraView != null) {
				// This collapse also closes the panel when the same row is tapped again; the else
				// branch below only clears the state.
				ExpandAnimation animation = new ExpandAnimation(fragment.extraView, 400, 1, true);
				fragment.extraView.startAnimation(animation);
			}

			CommentExtraView extraView = (CommentExtraView) view.findViewById(R.id.comment_item_extra_view);
			if (extraView == null) {
				// A panel is built only when the row has none. In at-me mode its add control is
				// dimmed and disabled.
				extraView = new CommentExtraView(fragment.getActivity(), 288);
				if (fragment.isAtMe) {
					((ImageView) extraView.findViewById(R.id.list_item_add_image)).setAlpha(100);
					extraView.findViewById(R.id.list_item_add).setEnabled(false);
				}
			}

			extraView.setQuestionType(fragment.questionType);

			// The item is looked up through the parent's adapter with the raw index. Only
			// selectedIndex below has the header count removed.
			Common$Gcomment item = (Common$Gcomment) parent.getAdapter().getItem(index);
			// setCommentInfo takes a Common$Hcomment, so each field and the sender are copied into
			// the Hcomment types.
			Common$Hcomment tempHcomment = new Common$Hcomment();
			tempHcomment.setId_(item.id_);
			tempHcomment.setComment(item.getComment());
			tempHcomment.setCreated(item.getCreated());
			tempHcomment.setFid(item.getFid());
			tempHcomment.setFloor(item.getFloor());
			tempHcomment.setIscovered(item.getIscovered());
			tempHcomment.setMyup(item.myup);
			tempHcomment.setPhoto(item.photo);
			tempHcomment.setQuestionid(item.questionid);
			tempHcomment.setUp(item.up);
			tempHcomment.setVoice(item.voice);
			tempHcomment.setVoicetime(item.voicetime);

			Common$HcommentSentby sentby = new Common$HcommentSentby();
			sentby.accountid = item.sentby.accountid;
			sentby.avatar = item.sentby.avatar;
			sentby.faceid = item.sentby.faceid;
			sentby.nickname = item.sentby.nickname;
			sentby.vcolor = item.sentby.vcolor;
			sentby.viptypeid = item.sentby.viptypeid;
			tempHcomment.setSentby(sentby);
			// This writes the fragment's questionId into the list item itself, not just into the
			// copy.
			item.questionid = fragment.questionId;
			extraView.setCommentInfo(item.questionid, tempHcomment);
			extraView.setGankArea(View.GONE);
			extraView.setOwnerActivity(fragment.getActivity());

			if (fragment.extraView != extraView) {
				// A view that already has a parent cannot be added again, so it is removed first
				// and then re-added at index 0, on top of the row content.
				target.removeView(extraView);

				ExpandAnimation animation = new ExpandAnimation(extraView, 400, 0, true);
				target.addView(extraView, 0);
				extraView.startAnimation(animation);

				extraView.setFavouriteState(item.isfavorited == 1);
				fragment.extraView = extraView;
				// Stored as an adapter position to match getView. For example, with 1 header and a
				// tap at index 4, selectedIndex becomes 3.
				fragment.selectedIndex = index - fragment.listView.getHeaderViewsCount();
			} else {
				// Tapping the open panel's row leaves no panel selected.
				fragment.extraView = null;
				fragment.selectedIndex = -1;
			}
		}
	}
}
