package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An image button whose placeholder picture carries its word (its android:contentDescription), drawn
 * dark with a light edge over the middle of the view. The word is part of the view, so it shows, hides
 * and takes taps with the button, whatever the code does with the ImageView. A picture or ground set by its
 * id brings the word that the strings give under its name (word_<picture>), if they give one, so a mark
 * that changes its picture with its state reads that state.
 */
public class WordImageView extends ImageView {

	private final Paint paint;

	public WordImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = wordPaint(context);
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		takeWordOf(resId);
	}

	@Override
	public void setBackgroundResource(int resId) {
		super.setBackgroundResource(resId);
		takeWordOf(resId);
	}

	private void takeWordOf(int resId) {
		int word = resId == 0 ? 0 : getResources().getIdentifier("word_" + getResources().getResourceEntryName(resId),
				"string", getContext().getPackageName());
		if (word != 0) {
			setContentDescription(getResources().getText(word));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawWord(this, canvas, paint);
	}

	/** The paint of a control's word: 12sp, dark with a light edge. */
	static Paint wordPaint(Context context) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		float density = context.getResources().getDisplayMetrics().density;
		paint.setColor(0xFF212121);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setShadowLayer(2 * density, 0, 0, Color.WHITE);
		return paint;
	}

	/** Draws the view's contentDescription, if it has one, over the middle of the view. */
	static void drawWord(View view, Canvas canvas, Paint paint) {
		CharSequence word = view.getContentDescription();
		if (word != null) {
			Paint.FontMetrics metrics = paint.getFontMetrics();
			canvas.drawText(word.toString(), view.getWidth() / 2f,
					(view.getHeight() - metrics.ascent - metrics.descent) / 2f, paint);
		}
	}
}
