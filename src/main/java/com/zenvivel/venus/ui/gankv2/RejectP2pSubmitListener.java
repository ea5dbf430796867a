/*
 * Positive-button handler for the rejection popup. It closes the popup and then sends
 * topics/rejectp2p for the owner fragment's question id through sendWithActivity with a sending
 * message; RejectP2pCallback handles the reply.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.TopicsRejectp2p;
import com.zenvivel.venus.utli.ApiAsyncTask;

class RejectP2pSubmitListener implements View.OnClickListener {
    final RejectP2pClickListener parent;

    RejectP2pSubmitListener(RejectP2pClickListener parent) {

        this.parent = parent;
    }

    public void onClick(View v) {
        // The dialog can be null, because the click listener stores one only when the owner's
        // activity was present.
        if (parent.owner.dialog != null) {
            parent.owner.dialog.cancel();
        }
        ApiAsyncTask<TopicsRejectp2p> rejectp2pAsyncTask = new RejectP2pCallback(this, parent.owner.owner.getActivity());
        TopicsRejectp2p.Input rejectp2pInput = new TopicsRejectp2p.Input();
        rejectp2pInput.setQuestionid(parent.owner.owner.questionId);
        rejectp2pAsyncTask.sendWithActivity("topics/rejectp2p", rejectp2pInput, parent.owner.owner.activity, parent.owner.owner.getString(R.string.sending_data));
    }
}
