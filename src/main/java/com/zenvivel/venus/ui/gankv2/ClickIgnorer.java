package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class ClickIgnorer implements View.OnClickListener {
    final BaseCommentListFragment owner;

    ClickIgnorer(BaseCommentListFragment paramCapturedFrame) {
        owner = paramCapturedFrame;
    }

    /**
     * Consumes the click without acting on it.
     */
    public void onClick(View paramView) {
    }
}
