/*
 * Positive action of the delete prompt. It cancels the prompt and shows a non-cancelable progress
 * fragment tagged "progress". It then sends either a kick or a voice-delete request built from the
 * owning long-click listener's ids. The matching callback dismisses that progress fragment and, on
 * success, restyles the owner's bubble.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.model.ArguesDeletevoice;
import com.zenvivel.venus.model.CommuneKick;
import com.zenvivel.venus.utli.ApiAsyncTask;

class DeleteBubbleListener implements View.OnClickListener {
    final BubbleLongClickListener owner;

    DeleteBubbleListener(BubbleLongClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(View v) {
        if (owner.dialog != null) {
            owner.dialog.cancel();
        }

        android.support.v4.app.FragmentManager fragmentManager = ((android.support.v4.app.FragmentActivity) owner.context).getSupportFragmentManager();
        LoadingDialogFragment fragment = LoadingDialogFragment.newInstance(owner.context.getString(R.string.sending_data));
        fragment.setCancelable(false);
        fragment.show(fragmentManager.beginTransaction(), "progress");
        // 类型 26 走 commune/kick 接口，其余走 argues/deletevoice
        if (owner.type == 26) {
            sendKick();
        } else {
            sendVoiceDelete();
        }

    }

    /**
     * Sends question id, type, voice type and comment id; DeleteVoiceCallback switches the bubble
     * to the voice the response returns.
     */
    private void sendVoiceDelete() {
        ApiAsyncTask<ArguesDeletevoice> callback = new DeleteVoiceCallback(this, owner.context);
        ArguesDeletevoice.Input input = new ArguesDeletevoice.Input();
        input.setQuestionid(owner.questionId);
        input.setQuestiontype(owner.type);
        input.setVoicetype(owner.voiceType);
        input.setCommentid(owner.commentId);
        callback.send("argues/deletevoice", input);
    }

    /**
     * The owner's questionId goes out as the content id for the kick endpoint.
     */
    private void sendKick() {
        ApiAsyncTask<CommuneKick> callback = new KickCallback(this, owner.context);
        CommuneKick.Input input = new CommuneKick.Input();
        input.setCommentid(owner.commentId);
        input.setContentid(owner.questionId);
        callback.send("commune/kick", input);
    }
}
