package com.zenvivel.venus.ui.chat;

/**
 * Implemented by the chat screen: the input panel hands it what the user typed or recorded.
 */
public interface ChatCallback {
    public void sendText(String text);

    public void sendVoice(String voice, int voicetime);

    public void collapseKeyboardPanel();
}
