/*
 * Handles a long press on a comment's voice bubble. After the base class finishes an action, it
 * writes the result back into the comment item at a fixed adapter position, so the next bind of
 * that row shows it.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;

import com.zenvivel.venus.model.TopiccommentsGetcommentlist;
import com.zenvivel.venus.widget.HDBubbleView;

class CommentBubbleListener extends BubbleLongClickListener {
    final CommentListFragment commentFragment;
    final int position;

    /**
     * position is the row's adapter index at bind time, and both callbacks index itemsAdapter with
     * it.
     */
    CommentBubbleListener(CommentListFragment commentFragment,
            Context context, HDBubbleView bubbleView, int voiceId, int questionId, int questionType,
            int channel, int topicType, boolean ismineganker, boolean isOwner, int floor,
            String nickName, int position) {

        super(context, bubbleView, voiceId, questionId, questionType, channel, topicType,
                ismineganker, isOwner, floor, nickName);
        this.commentFragment = commentFragment;
        this.position = position;
    }

    @Override
    protected void onActionDone(int voiceTime, String voiceUrl) {
        // super runs first, then the item is marked covered with the new voice length and URL. On
        // the next bind, iscovered 1 gives the row the Moon style and removes the long-press
        // handler.
        super.onActionDone(voiceTime, voiceUrl);

        TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments item = commentFragment.itemsAdapter
                .getItem(position);

        item.iscovered = 1;
        item.voicetime = voiceTime;
        item.voice = voiceUrl;
    }

    @Override
    protected void onActionSelected(int value) {
        // The chosen value is stored as isdirected, which getItemView later passes to a new
        // listener as topicType.
        commentFragment.itemsAdapter.getItem(position).isdirected = value;
    }
}
