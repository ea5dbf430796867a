/*
 * Receives send callbacks from the ReplyToolFragment overlay and writes the results into the
 * PostGankFragment it was created with. onSendWithFlag marks a voice as present and hides the
 * record prompt. It builds the share bar on first use, adds voice and invite bubbles, and resets
 * the overlay. onSendRecord only makes posting possible. Both rely on the fragment's options menu
 * already existing, because they use postMenuItem directly.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zenvivel.media.RecordSession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;

class ReplyToolListener extends SendCallbackAdapter {
    final PostGankFragment host;

    ReplyToolListener(PostGankFragment host) {
        this.host = host;
    }

    @Override
    public void onSendWithFlag(int voiceLength, String atName, String atSign,
                               String photoPath, String voicePath, boolean shareMblog) {
        host.hasVoice = true;
        host.startRecordImage.setVisibility(View.GONE);
        // The share bar is looked up by id so it is built and slid in only once, however many
        // times a send arrives.
        if (host.rootView
                .findViewById(R.id.post_gank_share_bar) == null) {
            View shareBar = host.buildSharePanel();
            ((ViewGroup) host.rootView
                    .findViewById(R.id.post_gank_step2_bottom))
                    .addView(shareBar, 0);

            // Slides the bar up from one full height below its place to its final position over
            // the platform's medium animation time.
            TranslateAnimation anim_show = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
                    0);
            anim_show.setDuration(host.getResources().getInteger(
                    android.R.integer.config_mediumAnimTime));
            shareBar.startAnimation(anim_show);
        }
        // Each bubble is added only when its data arrived: a voice path for the voice bubble, and
        // both a name and a signature for the invite bubble.
        if (voicePath != null)
            host.addVoiceBubble(voiceLength, voicePath, photoPath);
        if (atName != null && atSign != null)
            host.addInviteBubble(atName, atSign, null);
        ReplyToolFragment replyTool = (ReplyToolFragment) host.getFragmentManager().findFragmentByTag("reply_tool_fragment");
        if (replyTool != null)
            replyTool.resetSend();
        host.postMenuItem.setEnabled(true);
    }

    @Override
    public void onSendRecord(RecordSession session, int voiceLength, String atName) {
        host.postMenuItem.setVisible(true);
        host.postMenuItem.setEnabled(true);
        // Also sets canPost so that an options menu created later starts with the post item
        // enabled.
        host.canPost = true;
    }

}
