/*
 * Long-press handler for the asker's voice bubble. After the base action completes, it sets
 * iscovered1 to 1 and stores the new voice and duration in topicData. Those are the fields the
 * loader reads to style the asker's bubble and to decide whether this listener is attached.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.ui.gankv2.BubbleLongClickListener;
import com.zenvivel.venus.widget.HDBubbleView;

class SelfVoiceBubbleListener extends BubbleLongClickListener
{
    final GankDetailLoader parent;

    SelfVoiceBubbleListener(GankDetailLoader g, Context context, HDBubbleView parentView,
        int flag, int questionId, int questionType, int isgoodquestion)
    {
        super(context, parentView, flag, questionId, questionType, isgoodquestion);
        parent = g;
    }

    @Override
    protected void onActionDone(int voicetime, String voice)
    {
        super.onActionDone(voicetime, voice);
        parent.fragment.topicData.iscovered1 = 1;
        parent.fragment.topicData.voicetime = voicetime;
        parent.fragment.topicData.voice = voice;
    }
}
