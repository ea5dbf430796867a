/*
 * Reacts to the record-and-send panel on behalf of the detail fragment. Discarding a recording
 * disables the activity's actions and recording, and sending a record enables them again. A
 * flagged send for question type 1 shows a progress dialog and submits the comment. Clearing
 * resets the reply target so the next send is a plain comment.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.FragmentTransaction;

import com.zenvivel.media.RecordSession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;

class SendingProgressListener extends SendCallbackAdapter {
    final GankDetailFragment owner;
    final int sendType;

    SendingProgressListener(GankDetailFragment owner, int sendType) {
        this.owner = owner;
        this.sendType = sendType;
    }

    @Override
    public void onDiscard() {
        super.onDiscard();
        // getActivity() returns null after the fragment detaches, so the activity toggles are
        // skipped then.
        GankActivity activity = (GankActivity) owner.getActivity();
        if (activity != null) {
            activity.setActionsEnabled(false);
            activity.setRecordEnabled(false);
        }
    }

    @Override
    public void onSendRecord(RecordSession recorder, int length, String image) {
        GankActivity activity = (GankActivity) owner.getActivity();
        if (activity != null) {
            activity.setActionsEnabled(true);
            activity.setRecordEnabled(true);
        }
    }

    @Override
    public void onSendWithFlag(int length, String word, String wtn, String image, String voice, boolean isWInCloud) {
        // The progress dialog cannot be cancelled and is tagged "progress". It is shown only for
        // question type 1, the one type whose submit dismisses it.
        if (owner.questionType == 1) {
            FragmentTransaction ft = owner.getFragmentManager().beginTransaction();
            final LoadingDialogFragment df = LoadingDialogFragment.newInstance(owner.getString(R.string.sending_data));
            df.setCancelable(false);
            df.show(ft, "progress");
            // The send counts as a reply when replyTarget is not -1; sendType comes from the
            // constructor and the reply ids are passed as they are.
            owner.submitComment(sendType, length, owner.replyTarget != -1, owner.replyCommentId, owner.replyTarget, word, image, voice, isWInCloud);
        }
    }

    @Override
    public void onClear() {
        super.onClear();
        // -1 is the no-reply value tested in onSendWithFlag, so after clearing, the next send is
        // not a reply.
        owner.replyCommentId = -1;
        owner.replyTarget = -1;
    }
}
