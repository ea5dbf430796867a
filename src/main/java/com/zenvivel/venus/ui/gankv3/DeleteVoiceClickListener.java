/*
 * Positive-button listener of the delete confirmation. It closes the confirmation, shows a
 * non-cancelable loading dialog tagged "progress", and sends the "argues/deletevoice" request with
 * its stored ids. DeleteVoiceCallback finds that dialog by the same tag and dismisses it when the
 * reply arrives.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.model.ArguesDeletevoice;
import com.zenvivel.venus.model.ArguesDeletevoice;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDBubbleView;

class DeleteVoiceClickListener implements View.OnClickListener {

    final int questionId;

    final int questionType;

    final int commentId;

    final int voiceType;


    final HDBubbleView bubbleView ; 
    
    final CommentMenuFragment fragment ;
    
    /**
     * The parameter order differs from the field order; CommentMenuFragment.showDeleteConfirm
     * depends on this exact order.
     */
    DeleteVoiceClickListener(CommentMenuFragment f,int voiceType,HDBubbleView bubbleView,int commentId,int questionId,int questionType){
        this.fragment = f;
        this.voiceType = voiceType;
        this.bubbleView = bubbleView;
        this.commentId = commentId;
        this.questionId = questionId;
        this.questionType = questionType;
    }
    
    
    @Override
    public void onClick(View v) {
        if ( fragment.tipDialog != null )
            fragment.tipDialog.cancel();
        FragmentManager m = fragment.getActivity().getSupportFragmentManager();
        LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance(fragment.getActivity().getString(R.string.sending_data));
        // Not cancelable, so the user cannot dismiss the progress dialog while the request is
        // pending.
        loadingDialog.setCancelable(false);
        // The "progress" tag must match the tag DeleteVoiceCallback looks up, or the dialog would
        // stay open.
        loadingDialog.show(m.beginTransaction(), "progress");
        deleteVoice();
    }

    private void deleteVoice() {
        ApiAsyncTask<ArguesDeletevoice> task = new DeleteVoiceCallback( this,fragment.getActivity() );
        ArguesDeletevoice.Input input = new ArguesDeletevoice.Input();
        input.setQuestionid( questionId );
        input.setQuestiontype( questionType );
        input.setVoicetype( voiceType);
        input.setCommentid( commentId );
        // Every request sends all four ids; the reply goes to DeleteVoiceCallback.
        task.send( "argues/deletevoice", input );
    }
    
}
