/*
 * Touch handler for a TextView that finds the ClickableSpan under the finger and clicks it on
 * ACTION_UP. DOWN and UP over a span are consumed; any other touch returns false and is left to
 * the view.
 */
package com.zenvivel.venus.utli;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LinkTouchListener implements View.OnTouchListener {
	// 自己定义这一个类，主要是针对于点击事件中包含有ClickableSpan文字的时候的处理。
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TextView widget = (TextView) v;
		CharSequence text = widget.getText();
		Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_DOWN) {
			// Turns the touch point into layout coordinates by subtracting padding and adding
			// scroll, then finds the character offset under it.
			int x = (int) event.getX();
			int y = (int) event.getY();
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();
			x += widget.getScrollX();
			y += widget.getScrollY();
			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);
			ClickableSpan[] link = buffer.getSpans(off, off,
					ClickableSpan.class);
			if (link.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					link[0].onClick(widget);
				}
				return true;
			}
		}
		return false;
	}
}
