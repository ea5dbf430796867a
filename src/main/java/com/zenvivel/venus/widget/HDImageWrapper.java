package com.zenvivel.venus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.core.HostState;
import com.android.lib.image.ImageLoader;

/** An image inset in a frame whose background shows around it (the item and gift cells). */
public class HDImageWrapper extends FrameLayout {

	private final HDImageView imageView;

	public HDImageWrapper(Context context) {
		this(context, null);
	}

	public HDImageWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new HDImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Insets the image by horizontal and vertical margins inside the frame. */
	public void setInnerMargins(int horizontal, int vertical) {
		LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
		lp.setMargins(horizontal, vertical, horizontal, vertical);
		imageView.setLayoutParams(lp);
	}

	public void setImagePadding(int horizontal, int vertical) {
		setInnerMargins(horizontal, vertical);
	}

	public void loadImage(String url, int placeholderRes, HostState host) {
		new ImageLoader(host).load(url).placeholder(placeholderRes).into(imageView);
	}

	/** Alpha of the image, 0 to 255. */
	public void setAlpha(int alpha) {
		imageView.setImageAlpha(alpha);
	}
}
