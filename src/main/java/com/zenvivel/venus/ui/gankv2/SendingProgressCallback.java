/*
 * Reply-composer callback tied to a LeisureGankFragment. When a recording is discarded it masks
 * the gank container and disables the activity's switch and menu. When a recording is sent it
 * removes the mask and enables them again. On final send it shows a progress dialog that cannot be
 * cancelled, then forwards the text and recording to owner.sendComment along with the fragment's
 * current reply target. onClear resets that target to -1.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zenvivel.media.RecordSession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;

class SendingProgressCallback extends SendCallbackAdapter {

    final LeisureGankFragment owner;
    /**
     * Passed unchanged as the first argument of owner.sendComment.
     */
    final int requestType;

    SendingProgressCallback(final LeisureGankFragment owner, final int requestType) {
        this.owner = owner;
        this.requestType = requestType;
    }

    @Override
    public void onDiscard() {
        super.onDiscard();
        owner.rootView.findViewById(R.id.gank_container_mask).setVisibility(View.VISIBLE);
        // The cast requires a GankActivity host. The null check covers a fragment that is no
        // longer attached.
        final GankActivity activity = (GankActivity) owner.getActivity();
        if (activity != null) {
            activity.setSwitchEnabled(false);
            activity.setMenuEnabled(false);
        }
    }

    @Override
    public void onSendRecord(final RecordSession session, final int duration,
                             final String recordServerId) {
        super.onSendRecord(session, duration, recordServerId);
        owner.rootView.findViewById(R.id.gank_container_mask).setVisibility(View.GONE);
        final GankActivity activity = (GankActivity) owner.getActivity();
        if (activity != null) {
            activity.setSwitchEnabled(true);
            activity.setMenuEnabled(true);
        }
    }

    @Override
    public void onSend(int draft, String text,
                       String recordLocalId, String recordServerId, String recordLength) {
        // The dialog uses the tag progress and cannot be cancelled, and this callback never
        // dismisses it. Whatever handles the send result has to close it by that tag.
        FragmentTransaction transaction = owner.getFragmentManager().beginTransaction();
        LoadingDialogFragment dialog = LoadingDialogFragment.newInstance(owner.getString(R.string.sending_data));
        dialog.setCancelable(false);
        dialog.show(transaction, "progress");
        // The comment is flagged as a reply whenever replyType is not -1, which is the value
        // onClear restores. recordLocalId is not passed on; only the server id and length are.
        owner.sendComment(requestType, draft, owner.replyType != -1, owner.replyCommentId, owner.replyType, text,
                recordServerId, recordLength);
    }

    @Override
    public void onClear() {
        super.onClear();
        // Both fields go back to -1, so the next send is not sent as a reply.
        owner.replyCommentId = -1;
        owner.replyType = -1;
    }

}
