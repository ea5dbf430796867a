/*
 * Long-press handler for a comment voice. Once the base listener reports the action done, it marks
 * the comment at the saved position covered, stores the new voice and time, and notifies the
 * owner's commentAdapter so the row is redrawn in the covered style.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;

import com.zenvivel.venus.model.CommentsGetcommentlist.CommentsGetcommentlistDataComments;
import com.zenvivel.venus.widget.HDBubbleView;

class CoveredVoiceCallback extends BubbleLongClickListener {
	
	final CommentListAdapter owner;
	final int position;
	
	CoveredVoiceCallback(CommentListAdapter owner, Context context, HDBubbleView bubble, int id,
			int questionId, int voiceId, int pageId, int position) {
		super(context, bubble, id, questionId, voiceId, pageId);
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	protected void onActionDone(int time, String voice) {
		super.onActionDone(time, voice);
		CommentsGetcommentlistDataComments item = owner.getItem(position);
		item.iscovered = 1;
		item.voice = voice;
		item.voicetime = time;
		owner.owner.commentAdapter.notifyDataSetChanged();
	}
}
