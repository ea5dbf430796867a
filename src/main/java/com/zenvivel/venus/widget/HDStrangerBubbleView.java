package com.zenvivel.venus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvivel.media.PlaySession;
import com.zenvivel.venus.R;

/**
 * The voice bubble of a message from a stranger: a play button that, when tapped, widens the
 * bubble to its length (BubbleWidthAnimator) and then fills a progress bar while the voice plays
 * (BubbleProgressTicker).
 */
public class HDStrangerBubbleView extends VoiceBubbleView implements View.OnClickListener {

	ImageView playButton;
	ProgressBar progressBar;
	BubbleSide side = BubbleSide.LEFT;
	int voiceSeconds;
	int bubbleHeight;
	int targetWidth;
	boolean stopRequested;
	boolean progressFinished = true;
	boolean progressStopped = true;
	final Runnable progressTicker = new BubbleProgressTicker(this);
	final Runnable widthAnimator = new BubbleWidthAnimator(this);
	private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

	public HDStrangerBubbleView(Context context) {
		super(context);
		init(context);
	}

	public HDStrangerBubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		bubbleHeight = getResources().getDimensionPixelSize(R.dimen.hdvoice_bubble_height);
		playButton = new ImageView(context);
		playButton.setImageResource(R.drawable.channel_btn_play);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(playButton, buttonParams);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setVisibility(View.GONE);
		RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(progressBar, barParams);
		super.setOnClickListener(this);
	}

	/**
	 * Prepares the bubble: its side, the voice length in seconds (which sets the width it opens
	 * to, between the minimum and maximum bubble widths over 0 to 60 s) and its mark.
	 */
	public void setup(UserTagType type, BubbleSide side, int voiceTime, int mark, int voiceColor) {
		this.side = side;
		this.voiceSeconds = voiceTime;
		this.mark = mark;
		int min = getResources().getDimensionPixelSize(R.dimen.bubbleview_width_min);
		int max = getResources().getDimensionPixelSize(R.dimen.bubbleview_width_max);
		targetWidth = min + (max - min) * Math.min(Math.max(voiceTime, 0), 60) / 60;
		progressBar.setMax(1000 * voiceTime);
		setBackgroundResource(side == BubbleSide.LEFT ? R.drawable.gklist_arrow : R.drawable.gklist_arrow01);
	}

	public void setVoice(String url, boolean autoPlay, int mark) {
		play(url, autoPlay, mark);
	}

	/** The list's scroll state; while it moves the bubble opens at once instead of growing. */
	public void setScrollStatus(int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void onClick(View v) {
		triggerPlay();
	}

	@Override
	protected void onStart(PlaySession session) {
		stopRequested = false;
		playButton.setSelected(true);
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			post(widthAnimator);
		} else {
			getLayoutParams().width = targetWidth;
			requestLayout();
			onExpanded();
		}
	}

	/** The bubble is open: the progress bar starts filling. */
	void onExpanded() {
		removeCallbacks(progressTicker);
		progressFinished = false;
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);
		postDelayed(progressTicker, voiceSeconds > 120 ? 1000 : 100);
	}

	@Override
	protected void onStop(PlaySession session, int pos) {
		stopRequested = true;
		playButton.setSelected(false);
	}
}
