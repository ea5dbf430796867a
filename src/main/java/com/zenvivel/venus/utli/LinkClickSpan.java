/*
 * Clickable text span that forwards each click to a wrapped listener and draws in the paint's link
 * color without an underline.
 */
package com.zenvivel.venus.utli;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class LinkClickSpan extends ClickableSpan implements View.OnClickListener {
	private final View.OnClickListener listener;

	public LinkClickSpan(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View widget) {
		listener.onClick(widget);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(ds.linkColor);
		ds.setUnderlineText(false);
	}

}
