/*
 * Plays one sound from a SoundPool at full left and right volume, with priority 1, no looping and
 * normal rate.
 */
package com.zenvivel.venus.ui.chat;

import android.media.SoundPool;

/**
 * 播放声音
 *
 */
class PlaySoundRunnable implements Runnable {

    final ChatActivity activity;
    final SoundPool pool;
    final int soundId;

    PlaySoundRunnable(ChatActivity owner, SoundPool soundPool, int sound) {
        activity = owner;
        pool = soundPool;
        soundId = sound;
    }

    @Override
    public void run() {
        pool.play(soundId, 1f, 1f, 1, 0, 1f);
    }
}
