/*
 * Circular voice bubble that keeps HDBubbleView's playback plumbing and adds a centered
 * bubbleImage over a RoundProgressBar ring. applyStyle picks a bitmap set from tagType, the Moon
 * type or colorType, tints the ring, sets the background and redraws through onStatusChanged. That
 * override does not call the base one, so status changes never update the base time label and
 * icon; only the spinner, bubbleImage, the ring and the content description follow the status.
 * While PLAYING, progressHandler advances the ring every 10 ms toward voiceTime2 seconds, and
 * dispatchDraw paints the state word above every child.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvivel.venus.BubbleManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.circularbutton.RoundProgressBar;

import java.util.HashMap;
import java.util.Map;

public class HDBubbleCircleView extends HDBubbleView implements OnClickListener {

    /**
     * BubbleView UI相关
     */
    public ImageView bubbleImage; // 显示Bubble动画的ImageView

    private Context context;

    
    private ArrowSide direction2 = ArrowSide.LEFT;
    private View.OnClickListener clickListener2 = null;
    private int voiceTime2 = 0;

    /**
     * frames[2] is the resting image and all three frames form the playing loop; overlay, when
     * set, replaces frames[2] at rest.
     */
    public BubbleImageSet bitmapSet = new BubbleImageSet();
    /**
     * Per-instance cache keyed by the resource id written as a string; nothing here removes
     * entries.
     */
    private Map<String, Bitmap> bitmapCache =new HashMap<String, Bitmap>();

    // 系统回调相关
    private boolean needsLayout2 = true;
    /**
     * Outer ring that shows play progress; bindPlayer makes it visible only while PLAYING.
     */
    RoundProgressBar progressBar2;

    int maxProgress = 0;

    /** The paint of the word over the bubble (播放, 停止 while playing), which the view keeps as its contentDescription. */
    private final Paint wordPaint = WordImageView.wordPaint(getContext());

    public HDBubbleCircleView(Context context) {
        super(context);
        init(context);
    }

    public HDBubbleCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDBubbleCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // 1.状态相关
        this.progressBar.setVisibility(View.GONE);

        // 2.创建新的View
        this.bubbleImage = new ImageView(context);
        this.bubbleImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(this.bubbleImage);
        // The ring is a fixed 45 dp square whatever the bubble's size.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(CommonUtils.dpToPx(45F, context), CommonUtils.dpToPx(45F, context));
        progressBar2 = new RoundProgressBar(VenusApplication.getInstance());
        progressBar2.setLayoutParams(layoutParams);
        progressBar2.setinitInfo(VenusApplication.getInstance());
        // Index 0 puts the ring first in child order, so it draws beneath bubbleImage and the base
        // children.
        addView(progressBar2, 0);
    }

    public void applyStyle(UserTagType type, int time, int tagType, int colorType)
    {
        // tagType 10 wins over the Moon type. These two branches decode fresh bitmaps, while the
        // colorType styles go through the cachedBitmap cache.
        if (tagType == 10) { // 公煤标签
            bitmapSet.frames = new Bitmap[3];
			bitmapSet.image = decodeBitmap(R.drawable.dial_gm_left);
			bitmapSet.frames[0] = decodeBitmap(R.drawable.dial_leftgm_g1);
			bitmapSet.frames[1] = decodeBitmap(R.drawable.dial_leftgm_g2);
			bitmapSet.frames[2] = decodeBitmap(R.drawable.dial_leftgm_g);
        } else if (type == UserTagType.Moon) { // 月亮标签
            bitmapSet.frames = new Bitmap[3];
            bitmapSet.image = decodeBitmap(R.drawable.dial_moon_circle);
            bitmapSet.frames[0] = decodeBitmap(R.drawable.dial_play_1);
            bitmapSet.frames[1] = decodeBitmap(R.drawable.dial_play_2);
            bitmapSet.frames[2] = decodeBitmap(R.drawable.dial_play_3);

        } else {
            // A colorType outside 1 to 6 changes nothing, so bitmapSet and the ring colors stay as
            // an earlier call left them; colorType 2 also keeps the earlier ring colors.
            if (colorType == 1) {
                setBitmapDefault(bitmapSet);
                progressBar2.setCircleColor(getResources().getColor(android.R.color.transparent));
                progressBar2.setCircleProgressColor(getResources().getColor(android.R.color.transparent));
            } else if (colorType == 2) {
                setBitmapDefault2(bitmapSet);
            } else if (colorType == 3) {
                setBitmapDefault3(bitmapSet);
                progressBar2.setCircleColor(getResources().getColor(R.color.blue_circle_color));
                progressBar2.setCircleProgressColor(getResources().getColor(R.color.blue_circle_progress_color));
            } else if (colorType == 4) {
                setBitmapDefault4(bitmapSet);
                progressBar2.setCircleColor(getResources().getColor(R.color.red_circle_color));
                progressBar2.setCircleProgressColor(getResources().getColor(R.color.red_circle_progress_color));
            } else if (colorType == 5) {
                progressBar2.setCircleColor(getResources().getColor(android.R.color.transparent));
                progressBar2.setCircleProgressColor(getResources().getColor(android.R.color.transparent));
                setBitmapDefault5(bitmapSet);
            } else if (colorType == 6) {
                setBitmapDefault6(bitmapSet);
                progressBar2.setRoundWidth(2.0f);
                progressBar2.setCircleColor(getResources().getColor(android.R.color.transparent));
                progressBar2.setCircleProgressColor(getResources().getColor(R.color.red));
            }
        }
        // A negative time keeps the previous duration, so a restyle need not reset it.
        if (time >= 0) {
            this.voiceTime2 = time;
        }
        setAutoPlay(false);
        // bitmapSet.image becomes the background of the whole view, while bubbleImage shows the
        // frames.
        setBackgroundDrawable(new BitmapDrawable(bitmapSet.image));

        // Applies the new frames to bubbleImage at once for the current status.
        onStatusChanged();
    }

    /**
     * Each setBitmapDefault variant gives bitmapSet a fresh frames array and image through
     * cachedBitmap. Only variants 3, 4 and 6 assign overlay, and bindPlayer shows overlay at rest
     * whenever it is non-null.
     */
    public void setBitmapDefault(BubbleImageSet bitmapSet){
        bitmapSet.frames = new Bitmap[3];
        bitmapSet.image =  cachedBitmap(R.drawable.dial_cycle);

        bitmapSet.frames[0] = cachedBitmap(R.drawable.dial_default3_left_n1);
        bitmapSet.frames[1] = cachedBitmap(R.drawable.dial_default3_left_n2);
        bitmapSet.frames[2] = cachedBitmap(R.drawable.dial_default3_left_n);
    }

    public void setBitmapDefault2(BubbleImageSet bitmapSet){
        bitmapSet.frames = new Bitmap[3];
        bitmapSet.image =  cachedBitmap(R.drawable.com_mic100_bg);

        bitmapSet.frames[0] = cachedBitmap(R.drawable.dial_leftplay_1);
        bitmapSet.frames[1] = cachedBitmap(R.drawable.dial_leftplay_2);
        bitmapSet.frames[2] = cachedBitmap(R.drawable.dial_leftplay_3);
    }

    public void setBitmapDefault3(BubbleImageSet bitmapSet){
        bitmapSet.frames = new Bitmap[3];
        bitmapSet.image =  cachedBitmap(R.drawable.com_micblue_bg);
        bitmapSet.overlay =  cachedBitmap(R.drawable.com_mic100_p0);
        bitmapSet.frames[0] = cachedBitmap(R.drawable.com_mic100_p1);
        bitmapSet.frames[1] = cachedBitmap(R.drawable.com_mic100_p2);
        bitmapSet.frames[2] = cachedBitmap(R.drawable.com_mic100_p3);
    }

    public void setBitmapDefault4(BubbleImageSet bitmapSet){
        bitmapSet.frames = new Bitmap[3];
        bitmapSet.image =  cachedBitmap(R.drawable.com_micpink_bg);
        bitmapSet.overlay =  cachedBitmap(R.drawable.com_mic100_p0);
        bitmapSet.frames[0] = cachedBitmap(R.drawable.com_mic100_p1);
        bitmapSet.frames[1] = cachedBitmap(R.drawable.com_mic100_p2);
        bitmapSet.frames[2] = cachedBitmap(R.drawable.com_mic100_p3);
    }

    public void setBitmapDefault5(BubbleImageSet bitmapSet){
        bitmapSet.frames = new Bitmap[3];
        bitmapSet.image =  cachedBitmap(R.drawable.space_mic_n);
        bitmapSet.frames[0] = cachedBitmap(R.drawable.space_mic_n1);
        bitmapSet.frames[1] = cachedBitmap(R.drawable.space_mic_n2);
        bitmapSet.frames[2] = cachedBitmap(R.drawable.space_mic_n0);
    }

    /**
     * All three frames are the same stop image, so while PLAYING the icon stays still and only the
     * ring shows progress; at rest the overlay image is shown.
     */
    public void setBitmapDefault6(BubbleImageSet bitmapSet){
        bitmapSet.frames = new Bitmap[3];
        bitmapSet.image =  cachedBitmap(R.drawable.com_mic100_pbg);
        bitmapSet.overlay =  cachedBitmap(R.drawable.message_begin);
        bitmapSet.frames[0] = cachedBitmap(R.drawable.message_stop);
        bitmapSet.frames[1] = cachedBitmap(R.drawable.message_stop);
        bitmapSet.frames[2] = cachedBitmap(R.drawable.message_stop);
    }

    /**
     * Decodes on a miss and stores the result. A null decode is stored as null, which counts as a
     * miss, so a later call decodes again. It uses the context saved by init.
     */
    public Bitmap cachedBitmap(int res) {
        Bitmap bitmap = bitmapCache.get((String.valueOf(res)));
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), res);
            bitmapCache.put((String.valueOf(res)), bitmap);
        }
        return bitmap;
    }

    private BubbleManager getBubblelist() {
        return BubbleManager.getInstance(getContext().getApplicationContext());
    }

    @Override
    protected int getVoiceTime() {
        return this.voiceTime2;
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener2 = clickListener;
        // The caller's listener is kept aside and this view receives the platform clicks, so
        // onClick can filter by state and handle auto-play before forwarding.
        super.setOnClickListener(this);
    }

    @Override
    protected void onAutoPlayChanged(boolean isAuto) {
        // With auto-play on, this view must receive clicks to start playback. With it off and no
        // caller listener, the view stops being clickable. With a caller listener it stays
        // registered.
        if (isAuto) {
            super.setOnClickListener(this);
        } else if (this.clickListener2 == null) {
            super.setOnClickListener(null);
            setClickable(false);
        }
    }

    private Bitmap decodeBitmap(int res) {
    	return BitmapFactory.decodeResource(getResources(), res);
    }

    @Override
    protected void onStatusChanged() {
        bindPlayer();

        // The spinner shows only while DOWNLOADING, which overrides the GONE that init set.
        this.progressBar.setVisibility( status == PlayState.DOWNLOADING ? View.VISIBLE : View.INVISIBLE);
        // The description is 停止 while PLAYING, 播放 when NORMAL and none otherwise; invalidate makes
        // dispatchDraw repaint the word.
        setContentDescription(status == PlayState.PLAYING ? "停止" : status == PlayState.NORMAL ? "播放" : null);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The word is drawn after the children so it sits above the ring and bubbleImage.
        super.dispatchDraw(canvas);
        WordImageView.drawWord(this, canvas, wordPaint);
    }

    /**
     * 期间更新UI状态
     */
    private void bindPlayer() {
        // bubbleImage is hidden while DOWNLOADING and the ring shows only while PLAYING. Statuses
        // other than NORMAL and PLAYING leave bubbleImage's background as it was.
        if (this.bubbleImage != null) {
            this.bubbleImage
                    .setVisibility(this.status == PlayState.DOWNLOADING ? View.INVISIBLE : View.VISIBLE);

            this.progressBar2.setVisibility(this.status == PlayState.PLAYING ? View.VISIBLE : View.INVISIBLE);

            if (this.bubbleImage.getVisibility() == View.VISIBLE) {
                if (this.status == PlayState.NORMAL) {
                    if (bitmapSet.overlay != null) {
                        this.bubbleImage.setBackgroundDrawable(new BitmapDrawable(bitmapSet.overlay));
                    } else {
                        this.bubbleImage.setBackgroundDrawable(new BitmapDrawable(bitmapSet.frames[2]));
                    }
                    maxProgress = progressBar2.getMax(); // 记录外环进度条的最大值
                } else if (this.status == PlayState.PLAYING) {
                    // Each entry into PLAYING builds a fresh looping animation; start() is what
                    // runs its frames.
                    AnimationDrawable animationDrawable = createAnimation(direction2);
                    this.bubbleImage.setBackgroundDrawable(animationDrawable);
                    animationDrawable.stop();
                    animationDrawable.start();

                    // The ring restarts at 0 with its max in milliseconds, so a 5-second voice
                    // gives 5000. removeMessages before sending keeps a single tick chain, so
                    // entering PLAYING again does not double the speed.
                    progressBar2.setProgress(0);
                    progressBar2.setMax(this.voiceTime2 * 1000);
                    progressHandler.removeMessages(0);
                    progressHandler.sendEmptyMessage(0);
                }

            }
        }
    }

    /**
     * Each tick adds 10 and reposts itself after 10 ms, so a max of 5000 takes about 500 ticks.
     * The chain ends and resets progress to 0 once max is reached or status is NORMAL again; with
     * voiceTime2 0 the max is 0, so the first tick ends it. The Handler is bound to the looper of
     * the thread that builds the view.
     */
    Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (progressBar2.getProgress() >= progressBar2.getMax()
                    || status == PlayState.NORMAL) {
                progressBar2.setProgress(0);
            } else {
                int scale = 10;
                progressBar2.setProgress(progressBar2.getProgress() + scale);
                sendEmptyMessageDelayed(0, scale);
            }

        }

    };

    @Override
    public void startPlayback() {
        // 20dp icon.
        int iconWidth = CommonUtils.dpToPx(20, getContext());
        int iconHeight = CommonUtils.dpToPx(20, getContext());

        getLayoutParams();
        // The 20 dp icon is centered in the bubble whatever its direction.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT); // 自身居中显示

        this.bubbleImage.setLayoutParams(iconParams);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.needsLayout2) {
            this.needsLayout2 = false;
            // The base onMeasure also calls this overridden startPlayback on its own first
            // measure, so the first pass runs it twice; both runs set the same params.
            startPlayback(); // 首次测量后设置图标布局
        }
    }

    private AnimationDrawable createAnimation(ArrowSide direction2) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // Three frames at 300 ms each loop as a 900 ms cycle; the direction argument is not read.
        animationDrawable.addFrame(new BitmapDrawable(bitmapSet.frames[0]), 300); // 第一帧
        animationDrawable.addFrame(new BitmapDrawable(bitmapSet.frames[1]),
                300); // 第二帧
        animationDrawable.addFrame(new BitmapDrawable(bitmapSet.frames[2]),
                300); // 第3帧
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    @Override
    public void onClick(View v) {
        // The caller's listener only sees clicks at rest, so a tap while playing or downloading
        // reaches only the auto-play path. Unlike the base onClick, this one leaves the
        // auto-player setting alone.
        if (this.clickListener2 != null && status == PlayState.NORMAL) {
            this.clickListener2.onClick(this);
        }
        if (autoPlay) {
            triggerPlay();
        }
    }

    @Override
    public void onStateChanged(int from, int to, int reason) {

    }

    @Override
    public void reportVisit() {
        // A reported visit starts playback directly.
        triggerPlay();
    }

    /**
     * setStyle and setBubbleStyle are aliases of applyStyle.
     */
    public void setStyle(UserTagType type, int time, int tagType, int colorType) {
        applyStyle(type, time, tagType, colorType);
    }

    public void setBubbleStyle(UserTagType type, int time, int tagType, int colorType) {
        applyStyle(type, time, tagType, colorType);
    }

    /**
     * Forwards to play with the same url, auto-play flag and mark.
     */
    public void bindVoice(String url, boolean autoPlay, int mark) {
        play(url, autoPlay, mark);
    }
}
