/*
 * Handles taps on a row's listen count by opening the topic through
 * TopicListFragment.openQuestion. It then records the row position and topic id, so that
 * onStateSaved can later patch that row.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Tps;

class PartakeClickListener implements View.OnClickListener {

    final TopicListFragment owner;
    final Common$Tps tps;
    final int position;
    
    PartakeClickListener(TopicListFragment owner, Common$Tps tps, int position) {
        this.owner = owner;
        this.tps = tps;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The second argument is false only when the current account posted the topic.
        // getAccount() must be non-null at this point.
        if (tps.sentby.accountid == owner.activity
                .getAccount().accountId) {
            owner.openQuestion(v, false,
                    position);
        } else {
            owner.openQuestion(v, true,
                    position);
        }
        owner.pendingPosition = position;
        owner.pendingTopicId = tps.id_;
    }
}
