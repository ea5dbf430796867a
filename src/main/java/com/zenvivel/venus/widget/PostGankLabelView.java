/*
 * Horizontal row of tag TextViews, at most one shown as selected, whose selected text is reported
 * to a StringCallback2. Labels live in an inner tagContainer. addLabel inserts a new label at
 * index 0 and removes the one at index 2 first, so a row filled only through addLabel keeps at
 * most three. The new label is then selected. selectLabel sets the selected flag and compound
 * drawable on every child, then notifies the listener.
 */
package com.zenvivel.venus.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 发布干货页面热门话题标签
 */
public class PostGankLabelView extends LinearLayout {

	/**
	 * Must be set through setLabelListener before addLabel or selectLabel, which call it without a
	 * null check.
	 */
	StringCallback2 labelListener;
	private int measuredWidth, measuredHeight;
	LinearLayout tagContainer;
	/**
	 * These two Drawable instances are shared by all labels; selectLabel resets their bounds
	 * before assigning them.
	 */
	Drawable selectedDrawable = getResources().getDrawable(R.drawable.common_tag);
	Drawable normalDrawable = getResources().getDrawable(R.drawable.tag_normal);
	
	private int tagMargin;

	public PostGankLabelView(Context context) {
		super(context);
		init(context);
	}

	public PostGankLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint("NewApi")
	public PostGankLabelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public void init(Context context) {
		setOrientation(HORIZONTAL);

		tagMargin = CommonUtils.dpToPx(5.0F, context);
		
		tagContainer = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		tagContainer.setLayoutParams(lp);

		tagContainer.setOrientation(HORIZONTAL);

		addView(tagContainer);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
	}

	public void addLabel(String content) {
		// New labels go to index 0, so index 2 holds the oldest. For example, A, B, C gives C, B,
		// A, and adding D removes A to give D, C, B.
		if (tagContainer.getChildCount() > 2) {
			tagContainer.removeViewAt(2);
		}

		TextView tv = new TextView(getContext());
		LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 20, 0);
		tv.setLayoutParams(lp);
		// The id is the current time in milliseconds cast to int, keeping its low 32 bits.
		tv.setId((int) System.currentTimeMillis());
		tv.setBackgroundResource(R.drawable.send_gank_tag_select);
		tv.setGravity(Gravity.CENTER);
		tv.setText(content);
		Drawable tagDrawable = getResources().getDrawable(
				R.drawable.tag_normal);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first.
		tagDrawable.setBounds(0, 0, tagDrawable.getMinimumWidth(),
				tagDrawable.getMinimumHeight());
		tv.setCompoundDrawablePadding(16);
		tv.setCompoundDrawables(tagDrawable, null, null, null);
		tv.setTextSize(10);
		tv.setTextColor(getResources().getColorStateList(
				R.color.post_gank_text));
		tv.setOnClickListener(new LabelClickListener(this, tv));

		tagContainer.addView(tv, 0);
		// Selecting the new label also sends its text to labelListener.
		selectLabel(tv);
	}

	public void selectLabel(TextView view) {
		selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(),
				selectedDrawable.getMinimumHeight());
		normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(),
				normalDrawable.getMinimumHeight());

		// Children are compared by reference, so only the exact view passed in gets the selected
		// flag and drawable.
		for (int i = 0; i < tagContainer.getChildCount(); i++) {
			((TextView) tagContainer.getChildAt(i))
					.setSelected((TextView) tagContainer.getChildAt(i) == view);
			if ((TextView) tagContainer.getChildAt(i) == view) {
				((TextView) tagContainer.getChildAt(i)).setCompoundDrawables(
						selectedDrawable, null, null, null); 
			} else {
				((TextView) tagContainer.getChildAt(i))
						.setCompoundDrawables(normalDrawable, null, null, null);  
			}
		}
		
		labelListener.onSelected(view.getText().toString());
	}

	/**
	 * Clears every label without notifying labelListener.
	 */
	public void clearSelection() {
		for (int i = 0; i < tagContainer.getChildCount(); i++) {
			((TextView) tagContainer.getChildAt(i)).setSelected(false);
			((TextView) tagContainer.getChildAt(i)).setCompoundDrawables(normalDrawable, null, null, null); 
		}
	}

	public void setLabelListener(StringCallback2 l) {
		this.labelListener = l;
	}

}
