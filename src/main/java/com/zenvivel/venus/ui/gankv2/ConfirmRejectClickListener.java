/*
 * Handles the positive button of the ignore dialog. It closes that dialog, then posts the question
 * id to topics/rejectp2p, and RejectCallback handles the reply.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.TopicsRejectp2p;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * 确认忽略后提交请求的监听器
 */
class ConfirmRejectClickListener implements View.OnClickListener {
    final RejectDialogClickListener parent;

    ConfirmRejectClickListener(RejectDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (parent.dialog != null) {
            parent.dialog.cancel();
        }

        ApiAsyncTask<TopicsRejectp2p> api = new RejectCallback(this,parent.context);
        TopicsRejectp2p.Input input = new TopicsRejectp2p.Input();
        input.setQuestionid(parent.questionId);
        // The cast requires parent.context to be a BaseActivity; otherwise it throws
        // ClassCastException before anything is sent.
        api.sendWithActivity("topics/rejectp2p", input, (BaseActivity) parent.context, parent.page.getString(R.string.sending_data));

    }

}
