package com.zenvivel.venus.ui.chat;

/**
 * Scrolls the chat to its last message once the keyboard panel has closed.
 */
class ChatRefreshRunnable implements Runnable {
    final ChatActivity activity;

    ChatRefreshRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.refreshChatList();
        }
    }
}
