/*
 * A voice-bubble play control with a centred icon over a small spinner. The icon switches between
 * the play and stop images, and the spinner shows only while downloading. Clicks are caught by the
 * view, passed on to the caller's listener, and start or stop playback only when autoPlay is on;
 * onAutoPlayChanged turns click handling on and off. Start and stop events go to the set
 * HDSimplePlayViewListener, or else to the host context when it implements that interface. The
 * setVoice-style methods all call play(url, autoPlay, mark), and the stop/reset-style methods all
 * call stopAll.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvivel.media.PlaySession;
import com.zenvivel.venus.R;

/**
 * 录音气泡
 */
public class HDSimplePlayView extends VoiceBubbleView implements
        View.OnClickListener {

    private ImageView iconView;

    private ProgressBar progressBar;

    /**
     * Used for the NORMAL status; the setters change this and stopResId, which take effect at the
     * next status change.
     */
    private int playResId = R.drawable.look_for_player_start_img;

    private int stopResId = R.drawable.look_for_player_pause_img;
    
    /**
     * When set, this listener takes priority over the host context.
     */
    private HDSimplePlayViewListener bubbleListener = null;

    /** The caller's click listener: the view keeps its own and calls this one on a click. */
    private View.OnClickListener clickListener;

    /** The paint of the word over the icon (播放, 停止 while playing), which the view keeps as its contentDescription. */
    private final Paint wordPaint = WordImageView.wordPaint(getContext());

    public HDSimplePlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The two-argument constructor delegates here, so the children are built only once.
        initViews(context);
    }

    public HDSimplePlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDSimplePlayView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleSmall);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.leftMargin = getResources().getDimensionPixelSize(
                R.dimen.uc_margin_left);
        params.bottomMargin = getResources().getDimensionPixelSize(
                R.dimen.uc_margin_left);

        progressBar.setLayoutParams(params);
        addView(progressBar);

        iconView = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconView.setLayoutParams(iconParams);

        // The icon is added after the spinner, so it is drawn above it.
        addView(iconView);

    }

    public void setPlayResId(int playResId) {
        this.playResId = playResId;
    }

    public void setStopResId(int stopResId) {
        this.stopResId = stopResId;
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The superclass always gets this view as its listener, so onClick below runs first and
        // passes the click on.
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setAutoPlayer(false);
        if (clickListener != null)
            clickListener.onClick(this);
        if(bubbleListener != null)
            super.setOnClickListener(this);
        // Playback toggles on a click only while autoPlay is set.
        if (autoPlay)
            triggerPlay();
    }

    @Override
    protected void onAutoPlayChanged(boolean flag) {
        // Enabling reattaches this view as its own handler. Disabling removes the handler and
        // makes the view unclickable, so the caller's listener stops getting clicks as well.
        if (flag)
            super.setOnClickListener(this);
        else{
            super.setOnClickListener(null);
            setClickable(false);
        }
    }

    @Override
    protected void onStatusChanged() {
        if (status == PlayState.PLAYING)
            iconView.setBackgroundResource(stopResId);
        else if (status == PlayState.DOWNLOADING) {

        } else if (status == PlayState.NORMAL)
            iconView.setBackgroundResource(playResId);
        // The spinner and the icon are never visible at the same time.
        progressBar.setVisibility(status == PlayState.DOWNLOADING ? View.VISIBLE : View.INVISIBLE);
        iconView.setVisibility(status == PlayState.DOWNLOADING ? View.INVISIBLE : View.VISIBLE);
        setContentDescription(status == PlayState.PLAYING ? "停止" : status == PlayState.NORMAL ? "播放" : null);
        // Redraws so that dispatchDraw runs again with the new status.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A layout that gives the view its own word (a TextView child) keeps that one.
        if (getChildCount() == 2)
            WordImageView.drawWord(this, canvas, wordPaint);
    }

    @Override
    protected void onStart(PlaySession session) {
        // If no bubble listener is set and the context does not implement the interface, no one is
        // told about the start.
        if(bubbleListener != null)
            bubbleListener.onPlayStart(this);
        else if(getContext() instanceof HDSimplePlayViewListener){
            HDSimplePlayViewListener viewListener = (HDSimplePlayViewListener) getContext();
            viewListener.onPlayStart(this);
        }
    }
    

    @Override
    protected void onStop(PlaySession session, int listenedLength) {
        // isStopRequested is passed on so the listener can tell a requested stop from a natural
        // end.
        if (bubbleListener != null)
            bubbleListener.onPlayStop(this, listenedLength, session.isStopRequested());
        else if (getContext() instanceof HDSimplePlayViewListener) {
            HDSimplePlayViewListener viewListener = (HDSimplePlayViewListener) getContext();
            viewListener.onPlayStop(this, listenedLength, session.isStopRequested());
        }
    }

    public HDSimplePlayViewListener getOnBubbleViewPlayListener() {
        return bubbleListener;
    }

    /**
     * Passing null makes start and stop events go to the host context again.
     */
    public void setOnBubbleViewPlayListener(HDSimplePlayViewListener listener) {
        this.bubbleListener = listener;
    }

    public void startPlayback() {
        triggerPlay();
    }

    public void setVoice(String url, boolean autoPlay, int mark) {
        // setVoiceSource and setAudioSource below do exactly the same.
        play(url, autoPlay, mark);
    }

    /** Plays (or stops) the voice set with setVoice. */
    public void play() {
        triggerPlay();
    }

    // Before a take is played back, whatever plays in the shared bubble player is stopped.

    public static void stopPlaying() {
        stopAll();
    }

    public static void stopOthers() {
        stopAll();
    }

    public static void pauseAll() {
        stopAll();
    }

    /**
     * The instance methods from here on call the same static stopAll as the static ones and use no
     * state of this view.
     */
    public void resetPlayback() {
        stopAll();
    }

    public void prepareForPlayback() {
        stopAll();
    }

    public void resetPlayer() {
        stopAll();
    }

    public void setVoiceSource(String url, boolean autoPlay, int mark) {
        play(url, autoPlay, mark);
    }

    public void setAudioSource(String url, boolean autoPlay, int mark) {
        play(url, autoPlay, mark);
    }
}
