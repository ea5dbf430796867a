/*
 * Lays its children out left to right in rows, wrapping to a new row when the next child plus its
 * horizontal margins would pass the available width. onMeasure measures every child and records
 * that width, taken from the spec or from the screen width when the spec is UNSPECIFIED. onLayout
 * then places the children against it, so layout relies on an earlier measure pass. Each row is as
 * tall as its tallest child, vertical margins included.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/*
 * 自适应，流式布局
 */
public class HDAutoFolwView extends ViewGroup {
	private int availableWidth;// 总的可用宽度
	private int specHeight;
	private int anma;
	DeleteListener tagDeleteListener;

	public int getAnma() {
		return anma;
	}

	public void setAnma(int anma) {
		this.anma = anma;
	}

	public HDAutoFolwView(Context context) {
		super(context);
	}

	public HDAutoFolwView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HDAutoFolwView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		if (modeWidth == MeasureSpec.EXACTLY || modeWidth == MeasureSpec.AT_MOST) {
			availableWidth = MeasureSpec
					.getSize(widthMeasureSpec);
		} else {
			// 未指定模式时使用屏幕宽度
			availableWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		}
		// specHeight changes only for an EXACTLY height; in other modes it keeps its earlier
		// value.
		if (modeHeight == MeasureSpec.EXACTLY) {
			specHeight = MeasureSpec.getSize(heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		// Example with availableWidth 300 and children 100 wide with 10 px side margins: the first
		// spans x 10 to 110 and the second 130 to 230, but the third would need 240 + 120 = 360 >
		// 300, so it starts a new row.
		for (int i = 0; i < getChildCount(); i++) {
			final View childView = this.getChildAt(i);
			// Every child's params must be MarginLayoutParams; generateLayoutParams supplies them
			// for children inflated from XML.
			MarginLayoutParams cParams = (MarginLayoutParams) childView
					.getLayoutParams();
			int width = childView.getMeasuredWidth();
			int height = childView.getMeasuredHeight();
			// Every layout pass assigns the shared childClickListener to each child again.
			childView.setOnClickListener(childClickListener);
			// 需要换到做下一行
			if (x + cParams.leftMargin + width + cParams.rightMargin > availableWidth) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			childView.layout(x + cParams.leftMargin, y + cParams.topMargin,
					x + cParams.leftMargin + width, y + cParams.topMargin
							+ height);
			x += cParams.leftMargin + width + cParams.rightMargin;
			// The row height counts the child's top and bottom margins, so the next row starts
			// below the lowest margin box.
			rowHeight = Math.max(rowHeight, cParams.topMargin + height + cParams.bottomMargin);
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	/**
	 * 点击标签的事件
	 */

	OnClickListener childClickListener = new DeleteClickListener(this);

	/**
	 * 注册标签删除的回调
	 * 
	 * @param deleteListener
	 */

	public void setTagdelete(DeleteListener deleteListener) {
		this.tagDeleteListener = deleteListener;
	}

}
