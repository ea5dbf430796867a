/*
 * Tapping the opponent's voice bubble hides the fragment's auto-player bar and turns off auto-play
 * on that bubble. It also clears the static bubblePlaying flag that the loader sets for ispro
 * topics.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class OpponentPlayerHideListener implements View.OnClickListener
{
    final GankDetailLoader parent;
    final CommentViewHolder2 holder;

    OpponentPlayerHideListener(GankDetailLoader g, CommentViewHolder2 h)
    {
        parent = g;
        holder = h;
    }

    @Override
    public void onClick(View v)
    {
        parent.fragment.autoPlayerLayout.setVisibility(View.GONE);
        parent.fragment.autoPlayerLayout.setVisibility(View.GONE);
        holder.discussVoice.getBubbleView().setAutoPlayer(false);
        CommentMenuFragment.bubblePlaying = false;
    }
}
