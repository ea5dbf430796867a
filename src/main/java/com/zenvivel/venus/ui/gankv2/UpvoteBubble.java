package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.widget.TextView;

class UpvoteBubble extends PraiseClickListener {
    final CommentListFragment gankFragment;
    final int position;

    UpvoteBubble(CommentListFragment this$0, Context context, TextView praise, int myup, int commentId, int replyType, int floor, int position2) {
        super(context, praise, myup, commentId, replyType, floor);
        this.gankFragment = this$0;
        position = position2;
    }

    @Override
    protected void onUpdateState(int type, int state) {
        // Type 0 marks the item upvoted and adds one to up. Type 1 reverses both. Any other type
        // changes nothing but still refreshes.
        if (type == 0) {
            gankFragment.adapter2.getItem(position).myup = 1;
            gankFragment.adapter2.getItem(position).up++;
        } else if (type == 1) {
            gankFragment.adapter2.getItem(position).myup = 0;
            gankFragment.adapter2.getItem(position).up--;
        }
        // Refresh runs on every path so the row redraws with the current count.
        gankFragment.adapter2.refresh();
    }
}
