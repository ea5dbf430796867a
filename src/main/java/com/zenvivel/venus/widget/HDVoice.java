package com.zenvivel.venus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.core.HostState;
import com.android.lib.image.ImageLoader;

/**
 * A voice row: its {@link HDBubbleView} and, when the voice comes with a photo, a thumbnail
 * beside it. Inflated from a layout it makes its own bubble; made in code, the caller adds one
 * and hands it to setBubbleView.
 */
public class HDVoice extends LinearLayout {

	private HDBubbleView bubbleView;
	private HDImageView photoView;

	public HDVoice(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
	}

	public HDVoice(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		bubbleView = new HDBubbleView(context);
		addView(bubbleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public HDBubbleView getBubbleView() {
		return bubbleView;
	}

	public void setBubbleView(HDBubbleView bubbleView) {
		this.bubbleView = bubbleView;
	}

	public void setFid(int fid) {
		bubbleView.setFid(fid);
	}

	/** Drops the shown photo (a recycled row must not keep the previous one). */
	public void clearPhoto() {
		if (photoView != null) {
			photoView.setImageDrawable(null);
		}
	}

	/** Shows (or with show false hides) the photo that goes with the voice. */
	public void setPhoto(String url, boolean show, HostState host) {
		if (photoView == null) {
			photoView = new HDImageView(getContext());
			photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			int size = getResources().getDimensionPixelSize(com.zenvivel.venus.R.dimen.hdvoice_bubble_height);
			LayoutParams lp = new LayoutParams(size, size);
			lp.leftMargin = size / 4;
			addView(photoView, lp);
		}
		photoView.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show) {
			new ImageLoader(host).load(url).into(photoView);
		}
	}

	/** The bubble's width grows with the voice's seconds from minPx (0 s) to maxPx (60 s or more). */
	public void setBubbleWidth(int minPx, int maxPx, int voiceTime) {
		int width = minPx + (maxPx - minPx) * Math.max(0, Math.min(voiceTime, 60)) / 60;
		ViewGroup.LayoutParams lp = bubbleView.getLayoutParams();
		if (lp == null) {
			lp = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
		}
		lp.width = width;
		bubbleView.setLayoutParams(lp);
	}

	/** The list position the voice was bound at (its bubble's mark). */
	public int getPosition() {
		return bubbleView.getMark();
	}
}
