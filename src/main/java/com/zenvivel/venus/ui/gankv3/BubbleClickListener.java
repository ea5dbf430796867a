/*
 * Hides the fragment's hint view and overlay when a comment's voice bubble is tapped, turns off
 * that bubble's auto-play and clears the shared CommentMenuFragment.bubblePlaying flag.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class BubbleClickListener implements View.OnClickListener{
    final CommentAdapter2 adapter;
    final CommentViewHolder2 holder;

    BubbleClickListener(CommentAdapter2 adapter,CommentViewHolder2 holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.hintView.setVisibility(View.GONE);
        adapter.fragment.hintOverlay.setVisibility(View.GONE);
        holder.discussVoice.getBubbleView().setAutoPlayer(false);
        CommentMenuFragment.bubblePlaying = false;
    }
}
