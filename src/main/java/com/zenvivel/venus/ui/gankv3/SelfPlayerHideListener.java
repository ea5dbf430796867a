/*
 * Tapping the asker's voice bubble hides the fragment's auto-player bar and turns off auto-play on
 * that HDVoice's bubble. It also clears the static bubblePlaying flag that the loader sets for
 * ispro topics.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.widget.HDVoice;

class SelfPlayerHideListener implements View.OnClickListener
{
    final GankDetailLoader parent;
    final HDVoice voice;

    SelfPlayerHideListener(GankDetailLoader g, HDVoice v)
    {
        parent = g;
        voice = v;
    }

    @Override
    public void onClick(View v)
    {
        parent.fragment.autoPlayerLayout.setVisibility(View.GONE);
        parent.fragment.autoPlayerLayout.setVisibility(View.GONE);
        voice.getBubbleView().setAutoPlayer(false);
        CommentMenuFragment.bubblePlaying = false;
    }
}
