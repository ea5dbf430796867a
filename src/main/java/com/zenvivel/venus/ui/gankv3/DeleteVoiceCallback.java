/*
 * Handles the server reply to a delete-voice request. Both outcomes first dismiss the loading
 * dialog tagged "progress" that DeleteVoiceClickListener showed. On success the returned voice and
 * length replace the deleted content: voiceType 2 updates the fragment's topicData and hides the
 * discussion image, and any other voiceType updates the comment at commentPosition in the adapter.
 * The bubble view is then restyled to play the new voice. On error only a toast with the server's
 * description is shown and no data changes.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.model.ArguesDeletevoice;
import com.zenvivel.venus.model.ArguesDeletevoice;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.UserTagType;

class DeleteVoiceCallback extends ApiAsyncTask<ArguesDeletevoice> {

    /**
     * Supplies the fragment, voiceType, bubbleView and commentId read by both callbacks.
     */
    final DeleteVoiceClickListener parent;

    DeleteVoiceCallback(DeleteVoiceClickListener parent,Context c) {
        super( c );
        this.parent = parent;
    }

    @Override
    protected void onSuccess(ArguesDeletevoice response) {
        FragmentManager m = parent.fragment.getActivity().getSupportFragmentManager();

        LoadingDialogFragment loadingFragment = (LoadingDialogFragment) m.findFragmentByTag("progress");

        if (loadingFragment != null) {
            loadingFragment.dismiss();
        }
        ArguesDeletevoice.ArguesDeletevoiceData data = response.getData();
        // voiceType 2 updates the topic itself: it is marked covered, takes the new voice and
        // length, and its photo is cleared to an empty string.
        if(parent.voiceType == 2){
            parent.fragment.topicData.iscovered = 1;
            parent.fragment.topicData.opponentvoicetime = data.vlen;
            parent.fragment.topicData.opponentvoice = data.v;
            parent.fragment.topicData.opponentphoto = "";
            ((ImageView)parent.fragment.discussImageHost.findViewById(R.id.discuss_image)).setVisibility(View.GONE);
        }else {
            // Updates and redraws the row at commentPosition only while that index is below the
            // adapter count.
            if(parent.fragment.commentAdapter.getCount() > parent.fragment.commentPosition){
                // The adapter's item at that position must be a Common$Hcomment; the cast throws
                // otherwise.
                Common$Hcomment comment =(Common$Hcomment)parent.fragment.commentAdapter.getItems().get(parent.fragment.commentPosition);
                comment.iscovered = 1;
                comment.voicetime = data.vlen;
                comment.voice = data.v;
                comment.photo = "";
                parent.fragment.commentAdapter.notifyDataSetChanged();
            }

        }

        // Keeps the bubble's current direction and sizes it from the new voice length.
        parent.bubbleView.applyStyle(UserTagType.Moon,parent.bubbleView.getDirection(),data.vlen, -1, -1);
        parent.bubbleView.setVoice(data.v,true,parent.commentId);
    }

    @Override
    protected void onError(int code, String errorDesc) {
        // The loading dialog is dismissed on failure too, so it never stays on screen after a
        // reply.
        FragmentManager m = parent.fragment.getActivity().getSupportFragmentManager();
        LoadingDialogFragment loadingFragment = (LoadingDialogFragment) m.findFragmentByTag("progress");
        if (loadingFragment != null) {
            loadingFragment.dismiss();
        }
        CommonUtils.showToast( parent.fragment.getActivity(), errorDesc);

    }

   
}
