/*
 * Long-press handler for the signed-in user's own uncovered comment voice. After the
 * BubbleLongClickListener base reports completion, the comment at the bound row position in the
 * fragment's adapter is marked covered and given the new voice id and length.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.ui.gankv2.BubbleLongClickListener;
import com.zenvivel.venus.widget.HDBubbleView;

class VoiceRecordListener extends BubbleLongClickListener{

    final CommentAdapter2 adapter;
    final int position;


    VoiceRecordListener(CommentAdapter2 adapter, Context context, HDBubbleView voiceView, int questionId, int questionId2, int questionType, int voiceType, int position) {
        super(context, voiceView, questionId, questionId2, questionType, voiceType);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    protected void onActionDone(int voice_time, String voice_id) {
        super.onActionDone(voice_time, voice_id);
        // The comment is looked up by the position captured at bind time, so the list must not
        // change order between bind and completion.
        Common$Hcomment comment = (Common$Hcomment) adapter.fragment.commentAdapter.getItems().get(position);
        comment.iscovered = 1;
        comment.voicetime = voice_time;
        comment.voice = voice_id;
    }
}
