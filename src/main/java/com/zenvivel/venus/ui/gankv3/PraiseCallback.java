/*
 * Keeps the list rows in step with a like toggle handled by PraiseClickListener. When the base
 * class reports a new state for an id, onUpdateState sets myup on every row with that comment id
 * and moves up by one. It then refreshes the adapter.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.widget.TextView;

import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.ui.gankv2.PraiseClickListener;

import java.util.ArrayList;
import java.util.List;

class PraiseCallback extends PraiseClickListener {
    final GankCommentAdapter adapter;

    /**
     * GankCommentAdapter passes the comment's id_ as qId.
     */
    PraiseCallback(GankCommentAdapter ganker, Context context, TextView praiseNum, int myUp,
            int fid, int vcId, int qId) {
        super(context, praiseNum, myUp, fid, vcId, qId);

        this.adapter = ganker;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onUpdateState(int state, int qId) {
        List<Common$Hcomment> list = (ArrayList<Common$Hcomment>) adapter.fragment.commentAdapter2
                .getItems();
        for (int j = 0; j < list.size(); j++) {
            if (state == 0 && list.get(j).id_ == qId) {
                adapter.fragment.commentAdapter2.getItem(j).myup = 1;
                adapter.fragment.commentAdapter2.getItem(j).up++;
            } else if (state == 1 && list.get(j).id_ == qId) {
                adapter.fragment.commentAdapter2.getItem(j).myup = 0;
                adapter.fragment.commentAdapter2.getItem(j).up--;
            }
        }
        adapter.fragment.commentAdapter2.refresh();
    }
}
