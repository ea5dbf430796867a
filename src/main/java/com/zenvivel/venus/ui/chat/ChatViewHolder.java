package com.zenvivel.venus.ui.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDStrangerBubbleView;
import com.zenvivel.venus.widget.HDVoice;

/**
 * Views of one chat row, filled in MessageListAdapter.newView.
 */
class ChatViewHolder {
    final MessageListAdapter adapter;

    RelativeLayout linkLayout;
    TextView dateText;
    TextView timeText;
    ImageView avatarView;
    ImageView photoView;
    LinearLayout voiceLayout;
    HDVoice voiceView;
    HDStrangerBubbleView strangerBubble;
    ImageView sendStateIcon;
    TextView resendWord;
    RelativeLayout replyLayout;
    ImageView replyIcon;
    TextView contentText;
    TextView replyText;
    TextVoiceView textVoice;
    TextView statusText;
    RelativeLayout bubbleLayout;
    RelativeLayout contentLayout;
    TextView nameText;

    ChatViewHolder(MessageListAdapter adapter) {
        this.adapter = adapter;
    }
}
