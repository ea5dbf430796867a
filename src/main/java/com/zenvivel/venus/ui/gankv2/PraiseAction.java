package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.widget.TextView;

class PraiseAction extends PraiseClickListener {
    final CommentAdapter fragment;
    final int position;

    PraiseAction(CommentAdapter fragment, Context context, TextView praise, int myUp, int questionId, int question, int _id, int position) {
        super(context, praise, myUp, questionId,question, _id);
        this.fragment = fragment;
        this.position = position;
    }

    /**
     * Method 0 is a like and 1 is an unlike. This relies on position still pointing to the same
     * comment in itemsAdapter when the result arrives.
     */
    @Override
    protected void onUpdateState(int method, int result) {
        // 0：点赞，1：取消点赞
        if (method == 0) {
            fragment.itemsAdapter.getItem(position).myup = 1;
            fragment.itemsAdapter.getItem(position).up++;
        } else if (method == 1) {
            fragment.itemsAdapter.getItem(position).myup = 0;
            fragment.itemsAdapter.getItem(position).up--;
        }
        fragment.itemsAdapter.notifyDataSetChanged();
    }
}
