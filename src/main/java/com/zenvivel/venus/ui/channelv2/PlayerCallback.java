package com.zenvivel.venus.ui.channelv2;

/** What PlayerController reports to the topic screen while a program plays. */
interface PlayerCallback {

    /** position and duration in ms, about once a second while playing. */
    void onPlayProgress(int position, int duration);

    /** The program played to its end. */
    void onPlayCompleted();
}
