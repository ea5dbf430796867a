/*
 * Long-press handler for the signed-in user's own reply voice. The BubbleLongClickListener base
 * does the work, and when it reports completion, the reply at replyIndex in the parent comment is
 * marked covered and given the new voice id and length.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.ui.gankv2.BubbleLongClickListener;
import com.zenvivel.venus.widget.HDBubbleView;

class ReplyVoiceRecordListener extends BubbleLongClickListener {

    final CommentAdapter2 adapter;
    final Common$Hcomment comment;
    final int replyIndex;

    ReplyVoiceRecordListener(CommentAdapter2 adapter, Context context, HDBubbleView voiceView, int questionId, int questionId2, int questionType, int voiceType, Common$Hcomment comment, int replyIndex) {
        super(context, voiceView, questionId, questionId2, questionType, voiceType);
        this.adapter = adapter;
        this.comment = comment;
        this.replyIndex = replyIndex;
    }

    @Override
    protected void onActionDone(int voice_time, String voice_id) {
        super.onActionDone(voice_time, voice_id);
        // The reply is looked up by index at completion time, so the comment's reply list must
        // keep its order and length between bind and completion.
        Common.Hreply reply = comment.reply.get(replyIndex);
        reply.iscovered = 1;
        reply.voicetime = voice_time;
        reply.voice = voice_id;
    }
}
