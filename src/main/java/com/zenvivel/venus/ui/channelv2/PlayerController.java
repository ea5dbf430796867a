package com.zenvivel.venus.ui.channelv2;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import com.zenvivel.media.AudioPlayer;
import com.zenvivel.media.PlaySession;
import com.zenvivel.media.PlaybackListener;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.model.Common$FmTopicDownload;

/**
 * Plays one channel program (its voice parts one after another) through the voice engine and
 * moves the PlayerSlideBar with it. getPosition() is the bar's progress and getSeek() the
 * playback time in ms; setup() takes both back, so a program goes on where it was left.
 */
class PlayerController implements PlaybackListener, PlayerSlideBarListener, Runnable {

    static final String TAG = "channel_topic";
    static final int STEP_MS = 15000;

    PlayerSlideBar slideBar;
    ArrayList<Common$FmTopicDownload> voices;
    /** The part playing, and where it starts in the whole program (ms). */
    int part;
    int partStart;
    int seek;
    AudioPlayer player;
    PlayerCallback callback;
    final Handler handler = new Handler(Looper.getMainLooper());

    void setup(PlayerSlideBar slideBar, ArrayList<Common$FmTopicDownload> voices, int progress, int seek) {
        this.slideBar = slideBar;
        this.voices = voices;
        this.seek = seek;
        if (slideBar != null) {
            slideBar.setProgress(progress);
            slideBar.setOnSlideBarChangeListener(this);
        }
    }

    void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    void resume() {
        if (player == null) {
            start();
        } else {
            player.start(null, AudioManager.STREAM_MUSIC);
            handler.post(this);
        }
    }

    void replay() {
        seek = 0;
        start();
    }

    private void start() {
        // seek (whole-program ms) picks the part to start from; the rest is sought on start.
        part = 0;
        partStart = 0;
        while (part < voices.size() - 1 && seek >= partStart + voices.get(part).voicetime * 1000) {
            partStart += voices.get(part).voicetime * 1000;
            part++;
        }
        seek -= partStart;
        playPart();
    }

    private void playPart() {
        if (voices == null || part >= voices.size()) {
            return;
        }
        player = PlayerManager.getInstance().obtainPlayer(slideBar.getContext(), TAG);
        player.setListener(this);
        player.start(voices.get(part).voice, AudioManager.STREAM_MUSIC);
    }

    /** The whole program's length in ms, from the parts' times. */
    int totalTime() {
        int total = 0;
        for (Common$FmTopicDownload voice : voices) {
            total += voice.voicetime * 1000;
        }
        return total;
    }

    void pause() {
        if (player != null) {
            player.pause2();
        }
        handler.removeCallbacks(this);
    }

    void forward() {
        seekTo(getSeek() + STEP_MS);
    }

    void backward() {
        seekTo(Math.max(0, getSeek() - STEP_MS));
    }

    private void seekTo(int ms) {
        boolean playing = isPlaying();
        stop();
        seek = ms;
        // paused (or not started): it stays so, the next play starts from seek
        if (playing) {
            start();
        }
        show(ms);
    }

    int getPosition() {
        return slideBar == null ? 0 : slideBar.getCurrentProgress();
    }

    int getSeek() {
        return player == null ? seek : partStart + player.getCurrentPosition();
    }

    /** Stops and lets the player go; seek keeps the time, so the next play goes on from there. */
    void stop() {
        handler.removeCallbacks(this);
        if (player != null) {
            seek = getSeek();
            player.stop();
            player = null;
        }
    }

    void release() {
        stop();
    }

    @Override
    public void run() {
        handler.removeCallbacks(this);
        if (player == null) {
            return;
        }
        show(partStart + player.getCurrentPosition());
        if (player.isPlaying()) {
            handler.postDelayed(this, 1000);
        }
    }

    /** Moves the bar and the time to position (whole-program ms). */
    private void show(int position) {
        int duration = Math.max(totalTime(), position);
        if (slideBar != null && duration > 0) {
            slideBar.setProgress((int) ((long) position * slideBar.getMax() / duration));
        }
        if (callback != null) {
            callback.onPlayProgress(position, duration);
        }
    }

    @Override
    public void onPlaybackStart(PlaySession session) {
        // the time shows where the seek goes at once; the player reports it a moment later
        show(partStart + seek);
        if (seek > 0) {
            player.seekTo(seek);
            seek = 0;
        }
        handler.postDelayed(this, 1000);
    }

    @Override
    public void onPlaybackStop(PlaySession session, int position, boolean completed) {
        handler.removeCallbacks(this);
        if (!completed) {
            return;
        }
        if (part < voices.size() - 1) {
            partStart += voices.get(part).voicetime * 1000;
            part++;
            playPart();
        } else if (callback != null) {
            callback.onPlayCompleted();
        }
    }

    @Override
    public void onPlaybackEnd(PlaySession session, int errorCode) {
        handler.removeCallbacks(this);
    }

    /** The bar's progress when a drag began. */
    int slideFrom;

    @Override
    public void onSlideStart(PlayerSlideBar slidingBar) {
        // the bar is the finger's till onSlideStop, which starts the ticks again (by its seek, or at once for a tap)
        handler.removeCallbacks(this);
        slideFrom = slidingBar.getCurrentProgress();
    }

    @Override
    public void onSlideProgress(PlayerSlideBar slidingBar, int progress, boolean fromUser) {
    }

    @Override
    public void onSlideStop(PlayerSlideBar slidingBar) {
        if (slidingBar.getCurrentProgress() == slideFrom) {
            handler.post(this); // a tap: no seek, the ticks go on
        } else if (totalTime() > 0 && slidingBar.getMax() > 0) {
            seekTo((int) ((long) slidingBar.getCurrentProgress() * totalTime() / slidingBar.getMax()));
        }
    }
}
