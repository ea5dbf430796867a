/*
 * Positive action of the report popup. It cancels the fragment's stored dialog, then opens
 * ReportGankActivity for the long-pressed reply, passing the reply id, the parent comment's
 * question id, and the fixed values questiontype 2 and voicetype 3.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.gank.ReportGankActivity;

class ReportClickListener implements View.OnClickListener{
    final ReplyLongClickListener parent;
    ReportClickListener(ReplyLongClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.adapter.fragment.progressDialog != null) {
            parent.adapter.fragment.progressDialog.cancel();
        }
        Intent report = new Intent(parent.adapter.fragment.getHostActivity(), ReportGankActivity.class);
        report.putExtra("questiontype", 2);
        report.putExtra("commentid", parent.reply.id_);
        report.putExtra("questionid", parent.comment.questionid);
        report.putExtra("voicetype", 3);
        parent.adapter.fragment.getHostActivity().startActivity(report);
    }
}
