/*
 * Writes the outcome of long-press actions on a comment's voice bubble into the adapter item at
 * position, after the base listener's handling, so the list data matches.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;

import com.zenvivel.venus.model.TopiccommentsGetcommentlist;
import com.zenvivel.venus.widget.HDBubbleView;

class VoiceCommentBubble extends BubbleLongClickListener {
    final CommentListFragment fragment;
    /**
     * Fixed at construction, so the item updated is whatever the adapter holds at that index when
     * the action ends.
     */
    final int position;

    VoiceCommentBubble(CommentListFragment fragment, Context context, HDBubbleView bubbleView, int commentId, int questionId, int type, int voiceType, int directState, boolean isHost, boolean canDelete, int floor, String userName, int position) {
        super(context, bubbleView, commentId, questionId, type, voiceType, directState, isHost, canDelete, floor, userName);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    protected void onActionDone(int voicetime, String voice) {
        // The base action runs first; then the item is marked covered and its voice and duration
        // are replaced with the new ones.
        super.onActionDone(voicetime, voice);
        TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments item = fragment.itemsAdapter.getItem(position);
        item.iscovered = 1;
        item.voicetime = voicetime;
        item.voice = voice;
    }

    @Override
    protected void onActionSelected(int isdirected) {
        // The directed state chosen in the base listener is stored on the item without refreshing
        // the adapter.
        TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments item = fragment.itemsAdapter.getItem(position);
        item.isdirected = isdirected;
    }
}
