/*
 * Opens MoreWonderfulCommentsActivity for the fragment's question, passing its id and type as
 * extras. The adapter attaches this listener to the link under the third featured comment.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MoreCommentsClickListener implements View.OnClickListener{
    final CommentAdapter2 adapter;
    MoreCommentsClickListener(CommentAdapter2 adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.fragment.activity, MoreWonderfulCommentsActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("question_id", adapter.fragment.questionId2);
        extras.putInt("question_type", adapter.fragment.questionType);
        i.putExtras(extras);
        adapter.fragment.activity.startActivity(i);
    }
}
