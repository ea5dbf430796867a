/*
 * Voice-message bubble built on VoiceBubbleView. init adds a small spinner, a duration label and
 * an icon, and applyStyle loads the background and three icon frames for a tag type, the Moon type
 * or a colorType, and for a tail side. Every status change runs onStatusChanged, which lays the
 * label out opposite the tail, switches the icon between its resting frame and a looping
 * animation, and shows the spinner only while DOWNLOADING. The icon's size and side are set once,
 * on the first measure. Playback start and stop go to the registered BubbleListener or else to a
 * Context that implements it.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.media.PlaySession;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.BubbleManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

public class HDBubbleView extends VoiceBubbleView implements OnClickListener {

    public ProgressBar progressBar;

    public TextView timeView;
    /**
     * BubbleView UI相关
     */
    public ImageView imageView; // 显示Bubble动画的ImageView

    /**
     * The tail side; it decides which edge the icon and the label align to.
     */
    private BubbleSide direction = BubbleSide.LEFT;
    private View.OnClickListener clickListener = null;
    /**
     * Duration in seconds, shown by the label.
     */
    private int voiceTime = 0;


    /**
     * When null, onStart and onStop fall back to the Context.
     */
    private BubbleListener playListener2=null;
    /**
     * image is the bubble background; frames[2] is the resting icon and frames 0 to 2 are the
     * playing loop.
     */
    public BubbleFrameSet bitmaps = new BubbleFrameSet();

    // 系统回调相关
    private boolean needsLayout = true;


    public HDBubbleView(Context context) {
        super(context);
        init(context);
    }

    public HDBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDBubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The small spinner is centered in the bubble; only onStatusChanged changes its
        // visibility.
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.progressBar.setLayoutParams(layoutParams);

        this.timeView = new TextView(context);
        this.timeView.setTextColor(Color.RED);

        this.imageView = new ImageView(context);

        // Children are added as spinner, label, icon, and later children draw on top.
        addView(this.progressBar);
        addView(this.timeView);
        addView(this.imageView);
    }

    public BubbleSide getDirection() {
        return direction;
    }

    public BubbleListener getOnBubbleViewPlayListener() {
        return playListener2;
    }

    public void setOnBubbleViewPlayListener(BubbleListener playListener) {
        this.playListener2 = playListener;
    }

    /**
     * Tag type 10 wins over the Moon type, and either one decodes fresh bitmaps for the chosen
     * side. In every other case BubbleManager fills bitmaps and supplies the label color for
     * colorType.
     */
    public void applyStyle(UserTagType type, BubbleSide direction, int time, int tagType, int colorType) {
        int textColor;

        if (tagType == 10) {
            bitmaps.frames = new Bitmap[3];
            if (direction == BubbleSide.LEFT) {
                bitmaps.image = decodeBitmap(R.drawable.dial_gm_left);
                bitmaps.frames[0] = decodeBitmap(R.drawable.dial_leftgm_g1);
                bitmaps.frames[1] = decodeBitmap(R.drawable.dial_leftgm_g2);
                bitmaps.frames[2] = decodeBitmap(R.drawable.dial_leftgm_g);
            } else {
                bitmaps.image = decodeBitmap(R.drawable.dial_gm_right);
                bitmaps.frames[0] = decodeBitmap(R.drawable.dial_rightgm_g1);
                bitmaps.frames[1] = decodeBitmap(R.drawable.dial_rightgm_g2);
                bitmaps.frames[2] = decodeBitmap(R.drawable.dial_rightgm_g);
            }
            textColor = 0xffbe5353;
        } else if (type == UserTagType.Moon) {
            bitmaps.frames = new Bitmap[3];
            if (direction == BubbleSide.LEFT) {
                bitmaps.image = decodeBitmap(R.drawable.dial_moon_left_p);
                bitmaps.frames[0] = decodeBitmap(R.drawable.dial_leftlux1_g1);
                bitmaps.frames[1] = decodeBitmap(R.drawable.dial_leftlux1_g2);
                bitmaps.frames[2] = decodeBitmap(R.drawable.dial_leftlux1_g);
            } else {
                bitmaps.image = decodeBitmap(R.drawable.dial_moon_right_p);
                bitmaps.frames[0] = decodeBitmap(R.drawable.dial_rightlux1_g1);
                bitmaps.frames[1] = decodeBitmap(R.drawable.dial_rightlux1_g2);
                bitmaps.frames[2] = decodeBitmap(R.drawable.dial_rightlux1_g);

            }
            textColor = 0xffffffff;
        } else {
            getBubblelist().applyBubbleImages(direction, colorType, bitmaps, this);
            textColor = getBubblelist().getBackgroundColor(colorType);
        }

        // direction is stored before onStatusChanged so bindPlayer puts the label on the new side;
        // the icon follows only when startPlayback runs, and onMeasure runs it just once.
        this.direction = direction;
        // A negative time keeps the previous duration.
        if (time >= 0) {
            this.voiceTime = time;
        }
        setAutoPlay(false);
        setBackgroundDrawable(new BitmapDrawable(bitmaps.image));
        imageView.setBackgroundDrawable(new BitmapDrawable(bitmaps.frames[2]));
        timeView.setTextColor(textColor);
        onStatusChanged();
    }

    private BubbleManager getBubblelist() {
        return BubbleManager.getInstance(getContext().getApplicationContext());
    }

    @Override
    protected int getVoiceTime() {
        return this.voiceTime;
    }

    /**
     * Passes -1 as time so the duration is kept; bubbleType lands in tagType and position in
     * colorType.
     */
    public void applyStyle(UserTagType type, BubbleSide side, int bubbleType, int position) {
        applyStyle(type, side, -1, bubbleType, position);
    }

    public void setTime(int time) {
        this.voiceTime = time;
        // This writes a single quote mark, and bindPlayer rewrites the label with a double quote
        // on the next status change, so 12 shows as 12' and then as 12".
        this.timeView.setText(this.voiceTime + "'");
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The caller's listener is kept aside and this view takes the platform clicks, so onClick
        // can run its auto-player and auto-play steps before forwarding.
        super.setOnClickListener(this);
    }

    @Override
    protected void onAutoPlayChanged(boolean isAuto) {
        // Turning auto-play off removes click handling only when no caller listener exists;
        // otherwise this view stays registered.
        if (isAuto) {
            super.setOnClickListener(this);
        } else if (this.clickListener == null) {
            super.setOnClickListener(null);
            setClickable(false);
        }
    }

    private Bitmap decodeBitmap(int res) {
        return BitmapFactory.decodeResource(getResources(), res);
    }

    @Override
    protected void onStatusChanged() {
        // The label is updated first, then the icon, then the spinner; all three read the same
        // status.
        bindPlayer();
        releasePlayer();
        this.progressBar.setVisibility( status == PlayState.DOWNLOADING ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 期间更新UI状态
     */
    private void bindPlayer() {
        // The label shows in PAUSEED, NORMAL and PLAYING and is hidden in any other status, such
        // as DOWNLOADING.
        this.timeView.setVisibility((this.status == PlayState.PAUSEED || this.status == PlayState.NORMAL || this.status == PlayState.PLAYING) ? View.VISIBLE : View.INVISIBLE);
        // The dimension is used in pixels, as resolved.
        this.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.invite_friends));

        if (this.timeView.getVisibility() == View.VISIBLE) {
            // A 12-second voice reads 12".
            this.timeView.setText(this.voiceTime + "\"");

            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
            int size = getResources().getDimensionPixelSize(R.dimen.result_width_min);
            // The label sits opposite the tail. For LEFT it aligns right with the margin
            // on that side, else left.
            if (this.direction == BubbleSide.LEFT) {
                labelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                labelParams.rightMargin = size;
            } else {
                labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                labelParams.leftMargin = size;
            }
            this.timeView.setLayoutParams(labelParams);
        }
    }

    private void releasePlayer() {

        // The icon is hidden while DOWNLOADING, so the spinner shows on its own.
        this.imageView.setVisibility(status == PlayState.DOWNLOADING ? View.INVISIBLE : View.VISIBLE);
        if (this.imageView.getVisibility() == View.VISIBLE) {
            // NORMAL and PAUSEED show the still frames[2] and PLAYING gets a new looping
            // animation; any other status leaves the icon's background as it was.
            if (this.status == PlayState.NORMAL) {
                // 默认状态,显示第三张图
                this.imageView.setBackgroundDrawable(new BitmapDrawable(bitmaps.frames[2]));

            } else if (this.status == PlayState.PLAYING) {
                // start() is what runs the frames of the new animation.
                AnimationDrawable animationDrawable = createAnimation(this.direction);
                this.imageView.setBackgroundDrawable(animationDrawable);
                animationDrawable.stop();
                animationDrawable.start();
            } else if (this.status == PlayState.PAUSEED) {
                this.imageView.setBackgroundDrawable(new BitmapDrawable(bitmaps.frames[2]));
            }
        }
    }

    public void startPlayback() {
        int width =0;
        int iconWidth = CommonUtils.dpToPx(22, getContext());
        int iconHeight = CommonUtils.dpToPx(22, getContext());

        int margin = getResources().getDimensionPixelSize(R.dimen.bubble_left_margin);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // With no positive height (WRAP_CONTENT and MATCH_PARENT are negative), the icon is 22 dp
        // and the margin comes from bubble_left_margin. Otherwise the sizes scale from 174 by 64
        // proportions: width 348 and height 128 give a 66 by 66 icon and a 60 margin, with integer
        // division truncating.
        if (layoutParams.height > 0) {
            width = layoutParams.width;
            int height = layoutParams.height;
            iconWidth = width * 33 / 174;
            iconHeight = height * 33 / 64;
            margin = width * 30 / 174;
        }
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The icon sits on the tail side, opposite the label.
        if (this.direction == BubbleSide.LEFT) {
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iconParams.leftMargin = margin;
        } else {
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iconParams.rightMargin = margin;
        }
        this.imageView.setLayoutParams(iconParams);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after super.onMeasure, once the layout params are set. Clearing the flag first
        // keeps later passes, including the one that setLayoutParams requests, from repeating it.
        if (this.needsLayout) {
            this.needsLayout = false;
            startPlayback(); // 首次测量后设置图标布局
        }
    }

    /**
     * Three 300 ms frames loop as a 900 ms cycle; side is not read.
     */
    private AnimationDrawable createAnimation(BubbleSide side) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(new BitmapDrawable(bitmaps.frames[0]), 300); // 第一帧
        animationDrawable.addFrame(new BitmapDrawable(bitmaps.frames[1]),
                300); // 第二帧
        animationDrawable.addFrame(new BitmapDrawable(bitmaps.frames[2]),
                300); // 第3帧
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    @Override
    public void onClick(View v) {
        // A manual click first turns the auto-player off. It then forwards the click to the
        // caller's listener whatever the status, and starts playback only when autoPlay is set.
        setAutoPlayer(false);
        if (this.clickListener != null) {
            this.clickListener.onClick(this);
        }
        if (autoPlay) {
            triggerPlay();
        }
    }

    /**
     * Does nothing; the (int, int, String) overload below is the one that sets the user.
     */
    public void onStateChanged(int from, int to, int reason) {

    }

    public void reportVisit() {
        triggerPlay();
    }

    @Override
    protected void onDetachedFromWindow() {

        if (this.imageView != null) {
            // clearAnimation stops any view Animation on the icon; it does not touch the
            // AnimationDrawable background.
            this.imageView.clearAnimation();
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onStart(PlaySession player) {
        // A listener set on this view takes precedence over the Context. Any exception thrown by
        // the callback stops every player through PlayerManager.
        try {
            if (this.playListener2 != null) {
                this.playListener2.onBubbleSelected(this);
            } else if (getContext() instanceof BubbleListener) {
                ((BubbleListener) getContext()).onBubbleSelected(this);
            }
        } catch (Exception e) {
            // 出错时停掉所有声音
            PlayerManager.getInstance().stopAll();
        }
    }

    @Override
    protected void onStop(PlaySession player, int stopReason) {
        try {

            // Passes on the stop reason and whether the session had a stop requested.
            if (playListener2 != null) {
                playListener2.onBubbleUpdated(this, stopReason,
                        player.isStopRequested());
            } else if (getContext() instanceof BubbleListener) {
                ((BubbleListener) getContext()).onBubbleUpdated(
                        this,
                        stopReason, player.isStopRequested());
            }
        } catch (Exception e) {
            // 出错时停掉所有声音
            PlayerManager.getInstance().stopAll();
        }
    }

    // The names the callers use for binding a voice, styling the bubble, showing its sender and
    // stopping the shared bubble player.

    public void setVoice(String url, boolean autoPlay, int mark) {
        play(url, autoPlay, mark);
    }

    public void setContent(String url, boolean autoPlay, int mark) {
        play(url, autoPlay, mark);
    }

    public void setSource(String url, boolean autoPlay, int mark) {
        play(url, autoPlay, mark);
    }

    public void setStyle(UserTagType type, BubbleSide side, int time, int tagType, int colorType) {
        applyStyle(type, side, time, tagType, colorType);
    }

    public void setBubble(UserTagType type, BubbleSide side, int time, int tagType, int colorType) {
        applyStyle(type, side, time, tagType, colorType);
    }

    public void applyVoiceStyle(UserTagType type, BubbleSide side, int time, int tagType, int colorType) {
        applyStyle(type, side, time, tagType, colorType);
    }

    public void setAvatar(int faceId, int vipType, String avatar) {
        setUser(faceId, vipType, avatar);
    }

    public void onStateChanged(int faceId, int vipType, String avatar) {
        setUser(faceId, vipType, avatar);
    }

    /**
     * stopAllBubbles, releaseAll and stopPlaying each call stopAll.
     */
    public static void stopAllBubbles() {
        stopAll();
    }

    public static void releaseAll() {
        stopAll();
    }

    public static void stopPlaying() {
        stopAll();
    }

    public void setBubbleStyle(UserTagType type, BubbleSide side, int time, int tagType, int colorType) {
        applyStyle(type, side, time, tagType, colorType);
    }

    public void bindVoice(String url, boolean autoPlay, int mark) {
        play(url, autoPlay, mark);
    }

    public void setVoiceSource(String url, boolean autoPlay, int mark) {
        play(url, autoPlay, mark);
    }

    public void setPlayerInfo(int faceId, int vipType, String avatar) {
        setUser(faceId, vipType, avatar);
    }

    /** Redraws the bubble for its current play state. */
    public void refreshState() {
        onStatusChanged();
    }

    /** Leaves the continuous-play mode: no slide bar, no auto-player hooks. */
    public void exitAutoPlayer() {
        setAutoPlayer(false);
        detachSlideBar();
    }

    public void pause() {
        pausePlayback();
    }

    /**
     * resume and resumePlayback both call startProgress.
     */
    public void resume() {
        startProgress();
    }

    public void resumePlayback() {
        startProgress();
    }

    public void setup(UserTagType type, BubbleSide side, int time, int tagType, int colorType) {
        applyStyle(type, side, time, tagType, colorType);
    }
}
