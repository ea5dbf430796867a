/*
 * Looks up a row's portrait, background, badge and text views once from an inflated row, so each
 * bind reuses them instead of searching the layout again.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDPortraitBackGround;

class ConversationViewHolder {
    final ConversationAdapter adapter;

    /**
     * Each view field is assigned only here, from ids in the row layout inflated by
     * ConversationAdapter.newView.
     */
    public ConversationViewHolder(ConversationAdapter adapter, View itemView) {
        this.adapter = adapter;
        selfPortraitBackground = (HDPortraitBackGround)itemView.findViewById(R.id.self_portrait_background);//话题背景色
        nameView = (TextView) itemView.findViewById(R.id.chat_board_name);//私信列表name
        valueView = (TextView) itemView.findViewById(R.id.chat_board_value);//话题title
        timeView = (TextView) itemView.findViewById(R.id.chat_board_time);//话题时间
        descView = (TextView) itemView.findViewById(R.id.chat_board_msg_desc);//话题描述
        portrait = (HDPortrait) itemView.findViewById(R.id.chat_board_portrait);//头像
        badgeView = (TextView) itemView.findViewById(R.id.card2_badge_view);//消息未读条数
    }

    HDPortraitBackGround selfPortraitBackground;
    TextView nameView;
    TextView valueView;
    TextView timeView;
    TextView descView;
    HDPortrait portrait;
    TextView badgeView;

}
