/*
 * Keeps the adapter item at position in step with upvote toggles reported by PraiseClickListener.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.widget.TextView;

class UpvoteBubble extends PraiseClickListener {
    final CommentListFragment fragment;
    final int position;

    UpvoteBubble(CommentListFragment fragment, Context context, TextView praise, int myup, int commentId, int replyType, int floor, int position) {
        super(context, praise, myup, commentId, replyType, floor);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    protected void onUpdateState(int type, int state) {
        // Type 0 marks the item as upvoted and adds one to its count, and type 1 undoes both; any
        // other type only refreshes the adapter.
        if (type == 0) {
            fragment.itemsAdapter.getItem(position).myup = 1;
            fragment.itemsAdapter.getItem(position).up++;
        } else if (type == 1) {
            fragment.itemsAdapter.getItem(position).myup = 0;
            fragment.itemsAdapter.getItem(position).up--;
        }
        fragment.itemsAdapter.refresh();
    }
}
