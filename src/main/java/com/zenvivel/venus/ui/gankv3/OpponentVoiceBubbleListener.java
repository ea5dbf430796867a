/*
 * Long-press handler for the opponent's voice bubble. Once the base action reports a new
 * recording, it marks the reply covered and stores the new voice and its duration in topicData.
 * The loader uses those fields to pick the bubble style and to decide whether long-press editing
 * is offered.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.ui.gankv2.BubbleLongClickListener;
import com.zenvivel.venus.widget.HDBubbleView;

class OpponentVoiceBubbleListener extends BubbleLongClickListener
{
    final GankDetailLoader parent;

    OpponentVoiceBubbleListener(GankDetailLoader g, Context context, HDBubbleView parentView,
        int flag, int questionId, int questionType, int isgoodquestion)
    {
        super(context, parentView, flag, questionId, questionType, isgoodquestion);
        parent = g;
    }

    @Override
    protected void onActionDone(int voicetime, String voice)
    {
        // The base class finishes its own handling before the local model is changed.
        super.onActionDone(voicetime, voice);
        parent.fragment.topicData.iscovered = 1;
        parent.fragment.topicData.opponentvoicetime = voicetime;
        parent.fragment.topicData.opponentvoice = voice;
    }
}
