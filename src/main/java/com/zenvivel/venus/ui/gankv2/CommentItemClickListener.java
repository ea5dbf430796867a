/*
 * Handles taps on the comment rows of a GankDetailFragment by opening an inline ListItemExtra
 * panel under the tapped comment, or closing it on a second tap. It records the open panel in
 * owner.previousItem and the row's adapter index in owner.expandedTag. CommentListAdapter.getView
 * compares rows against expandedTag to show or hide the panel on recycled rows.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.CommentsGetcommentlist.CommentsGetcommentlistDataComments;
import com.zenvivel.venus.ui.gank.ExpandAnimation;
import com.zenvivel.venus.widget.ListItemExtra;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

	final GankDetailFragment owner;
	
	CommentItemClickListener(GankDetailFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Headers and the trailing reviewer row are not expandable
		if (position < owner.listView.getHeaderViewsCount()
				|| position >= owner.listView.getHeaderViewsCount()
						+ owner.commentAdapter.getCount()
						- (owner.questionData != null ? 1 : 0)) {
			return;
		}
		// Example: 1 header and 5 comments with questionData set give an adapter count of 6.
		// Positions 1 to 5 reach here, and position 6, the reviewer row, returned above.
		ViewGroup v = (ViewGroup) view;
		if (owner.previousItem != null) {
			Animation ani = new ExpandAnimation(owner.previousItem, 400, 1, true);
			owner.previousItem.startAnimation(ani);
		}

		owner.collapseInfoPanel();
		ListItemExtra extra = (ListItemExtra) view
				.findViewById(R.id.comment_item_extra_view);
		if (extra == null) {
			extra = new ListItemExtra(owner.getActivity(),
					288);
		}
		CommentsGetcommentlistDataComments item = (CommentsGetcommentlistDataComments) parent
				.getAdapter().getItem(position);
		extra.setComments(item);
		extra.setQuestionType(owner.questionType);
		extra.setGankArea(2);
		if (owner.questionData != null) {
			extra.setQuestion(owner.questionData.question);
		}
		extra.setOwnerActivity(owner.getActivity());
		if (owner.previousItem != extra) {
			v.removeView(extra);
			Animation ani = new ExpandAnimation(extra, 400, 0, true);
			v.addView(extra, 0);
			extra.startAnimation(ani);
			extra.setFavourite(item.isfavorited == 1 ? true : false);

			owner.previousItem = extra;
			// Stored as an adapter index by removing the header offset, which is the same index
			// getView receives.
			owner.expandedTag = position - owner.listView.getHeaderViewsCount();
		} else {
			owner.previousItem = null;
			owner.expandedTag = -1;
		}
	}
}
