/*
 * Click listener whose onClick does nothing; it only keeps the BaseCommentListFragment it was
 * created with.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class ClickIgnorer implements View.OnClickListener {
    final BaseCommentListFragment owner;

    ClickIgnorer(BaseCommentListFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
    }
}
