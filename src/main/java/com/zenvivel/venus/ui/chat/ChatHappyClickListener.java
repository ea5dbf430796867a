package com.zenvivel.venus.ui.chat;

import android.view.View;

/**
 * The heart in the chat header: toggles "hi chat" for this thread; the first time in a thread it
 * also explains what the heart means.
 */
class ChatHappyClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatHappyClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleHiChat();
        if (!activity.prefs.getBoolean("chat_happy_first" + activity.thread, false)) {
            activity.showHappyDialog();
        }
    }
}
