package com.zenvivel.venus.ui.chat;

import android.app.Dialog;
import android.view.View;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.db.message.AtMessageTable;

/**
 * Asks before deleting one "@me" record, then removes it by target, question, question type and
 * state.
 */
class DeleteRecordClickListener implements View.OnClickListener {
    final AtMessageListFragment owner;
    final int targetId;
    final int questionId;
    final int questionType;
    final int state;
    Dialog dialog;

    DeleteRecordClickListener(AtMessageListFragment owner, int targetId, int questionId, int questionType, int state) {
        this.owner = owner;
        this.targetId = targetId;
        this.questionId = questionId;
        this.questionType = questionType;
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        PopupConfig config = new PopupConfig();
        config.setNegativeText("删除该条记录？");
        config.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AtMessageTable.getInstance().deleteAtMessage(owner.getActivity(), targetId, questionId, questionType, state);
            }
        });
        if (owner.getActivity() instanceof BaseActivity) {
            dialog = ((BaseActivity) owner.getActivity()).createPopupDialog(config);
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
