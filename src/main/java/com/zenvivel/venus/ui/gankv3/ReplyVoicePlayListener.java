/*
 * Long-press action for the signed-in user's own uncovered reply voice; once the base action
 * finishes, it updates the reply model in place.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.ui.gankv2.BubbleLongClickListener;
import com.zenvivel.venus.widget.HDBubbleView;

class ReplyVoicePlayListener extends BubbleLongClickListener {

	final int position;

	final ReplyAdapter owner;

	ReplyVoicePlayListener(ReplyAdapter owner, Context context, HDBubbleView voiceView,
			int id_, int questionId3, int questionType, int i, int position) {
		super(context, voiceView, id_, questionId3, questionType, i);
		this.owner = owner;
		this.position = position;
	}

	@Override
	protected void onActionDone(int voicetime, String voicePaid) {
		super.onActionDone(voicetime, voicePaid);

		// Marking the item covered, with the new voice and length, makes its next bind show the
		// Moon bubble and drop the play and long-press listeners.
		Common.Hreply item = owner.fragment.adapter.getItem(position);
		item.iscovered = 1;
		item.voicetime = voicetime;
		item.voice = voicePaid;
	}
}
