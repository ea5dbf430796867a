/*
 * A voice bubble for a reply that mentions someone. It shows a "对 name 说" label on the left, a
 * play or pause image on the right and a small spinner for downloads. Every constructor chains to
 * the three-argument one, which builds the child views once. setVoice hands the URL to the
 * inherited play, and a click anywhere on the bar calls the inherited triggerPlay. onStatusChanged
 * reads the inherited status field and maps each playback state to an icon and a spinner
 * visibility.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.PlayState;
import com.zenvivel.venus.widget.VoiceBubbleView;

public class AtPlayBar extends VoiceBubbleView implements View.OnClickListener {

    /**
     * 被@的名字
     */
    private TextView atedNickNameView;

    /**
     * 播放按钮，如果当前已经在播放，那么会显示停止按钮
     */
    private ImageView playButton;

    /**
     * 下载中的进度条
     */
    private ProgressBar loadingBar;

    public AtPlayBar(Context context) {
        this(context, null);
    }

    public AtPlayBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtPlayBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run after the super constructor and before any other method, because
        // setAtedNickName and onStatusChanged dereference the child views created here.
        startPlayback();
    }

    /**
     * Sets the click listener and background, then creates and adds the label, the play image and
     * the spinner, positioned with RelativeLayout rules. No playback is started here.
     */
    private void startPlayback() {
        setOnClickListener(this);
        setBackgroundResource(R.drawable.gngker_others_bg);

        atedNickNameView = new TextView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        atedNickNameView.setLayoutParams(layoutParams);
        atedNickNameView.setTextSize(11);
        atedNickNameView.setTextColor(0xFF666666);
        addView(atedNickNameView);

        playButton = new ImageView(getContext());
        playButton.setImageResource(R.drawable.gngker_others_play_btn);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Converts 5 dp to pixels for the current screen density, so the gap from the right edge
        // is the same physical size on every screen.
        layoutParams.rightMargin = CommonUtils.dpToPx(5.0f, getContext());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        playButton.setLayoutParams(layoutParams);
        addView(playButton);

        // Passing progressBarStyleSmall as the style attribute gives the small spinner. It sits at
        // the same right edge as the play image and starts GONE.
        loadingBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        loadingBar.setLayoutParams(layoutParams);
        loadingBar.setVisibility(View.GONE);
        addView(loadingBar);
    }

    public void setVoice(String url, boolean autoPlay, int mark) {
        play(url, autoPlay, mark);
    }

    public void setAtedNickName(String name) {
        // For example, the name "Tom" becomes "  对 Tom 说". The two leading spaces pad the text
        // away from the bubble's left edge.
        String nickName = "  " + "对 " + name + " 说";
        atedNickNameView.setText(nickName);
    }

    public TextView getAtedNickName() {
        return atedNickNameView;
    }

    @Override
    protected void onStatusChanged() {
        // After the first change, non-downloading states hide the spinner with INVISIBLE, which
        // keeps its space in the layout. Any state other than these three leaves both views
        // unchanged.
        if (status == PlayState.PLAYING) {
            playButton.setImageResource(R.drawable.gngker_others_pause_btn);
            loadingBar.setVisibility(View.INVISIBLE);
        } else if (status == PlayState.NORMAL) {
            playButton.setImageResource(R.drawable.gngker_others_play_btn);
            loadingBar.setVisibility(View.INVISIBLE);
        } else if (status == PlayState.DOWNLOADING) {
            playButton.setImageResource(R.drawable.gngker_others_play_btn);
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        triggerPlay();
    }
}
