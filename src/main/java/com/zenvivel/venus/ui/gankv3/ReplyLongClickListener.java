/*
 * On a long-press of another user's reply voice, builds a report-prompt popup whose positive
 * button runs ReportClickListener. The dialog is stored in the fragment's progressDialog so that
 * listener can cancel it, and it is shown if it is not already showing.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Hcomment;

class ReplyLongClickListener implements View.OnLongClickListener{

    final CommentAdapter2 adapter;
    final Common.Hreply reply;
    final Common$Hcomment comment;

    ReplyLongClickListener(CommentAdapter2 adapter,Common.Hreply reply, Common$Hcomment comment){
        this.adapter = adapter;
        this.reply = reply;
        this.comment = comment;
    }
    @Override
    public boolean onLongClick(View v) {
        PopupConfig pc = new PopupConfig();
        pc.setNegativeText("是否举报该用户？");
        pc.setPositiveListener(new ReportClickListener(this));
        // Without an activity no new dialog is built, and any dialog already stored on the
        // fragment may be shown instead.
        if (adapter.fragment.activity != null) {
            adapter.fragment.progressDialog = adapter.fragment.activity.createDialog(pc);
        }
        if (adapter.fragment.progressDialog != null && !adapter.fragment.progressDialog.isShowing()) {
            adapter.fragment.progressDialog.show();
        }
        // Returning false leaves the long-press unconsumed.
        return false;
    }
}
