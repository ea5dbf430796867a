/*
 * Long-click handler for the voice bubble of one of the user's own comments. After
 * BubbleLongClickListener finishes its action, it stores the returned clip and duration in the
 * adapter item at the saved position and marks the item covered. It then refreshes the list, so
 * getView redraws the item with the Moon style and no long-click.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Gcomment;
import com.zenvivel.venus.ui.gankv2.BubbleLongClickListener;
import com.zenvivel.venus.widget.HDBubbleView;

class CommentVoiceLongClickListener extends BubbleLongClickListener {

	final CommentAdapter adapter;
	final int position;

	CommentVoiceLongClickListener(CommentAdapter adapter, Context context, HDBubbleView bubbleView, int bubbleId, int questionId, int type, int voiceType, int position) {
		super(context, bubbleView, bubbleId, questionId, type, voiceType);
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	protected void onActionDone(int voiceTime, String voice) {
		super.onActionDone(voiceTime, voice);
		// The item is fetched by the position captured when the row was bound.
		Common$Gcomment item = adapter.getItem(position);
		item.iscovered = 1;
		item.voice = voice;
		item.voicetime = voiceTime;
		// fragment.commentAdapter is the adapter that initList created, so this triggers getView
		// for the visible rows.
		adapter.fragment.commentAdapter.notifyDataSetChanged();
	}
}
