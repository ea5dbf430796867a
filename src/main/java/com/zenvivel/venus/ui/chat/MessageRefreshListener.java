/*
 * Starts the fragment's loadSpullThreads request each time the message list reports a finished
 * scroll; the scrolled view itself is ignored.
 */
package com.zenvivel.venus.ui.chat;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.MessageScrollFinishListener;

class MessageRefreshListener implements MessageScrollFinishListener {
    final ChatFragment owner;

    MessageRefreshListener(final ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollFinished(final AbsListView view) {
        owner.loadSpullThreads();
    }
}
