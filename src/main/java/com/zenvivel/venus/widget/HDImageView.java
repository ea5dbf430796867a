package com.zenvivel.venus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.lib.image.ImageLoader;

/** An ImageView that can load its picture from a url (or local path). */
public class HDImageView extends ImageView {

	public HDImageView(Context context) {
		super(context);
	}

	public HDImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HDImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void displayImage(String url) {
		new ImageLoader(getContext()).load(url).into(this);
	}

	public void setImageUrl(String url) {
		displayImage(url);
	}

	/** Sizes the view to width x height px. */
	public void setImageSize(int width, int height) {
		android.view.ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp == null) {
			lp = new android.view.ViewGroup.LayoutParams(width, height);
		}
		lp.width = width;
		lp.height = height;
		setLayoutParams(lp);
	}
}
