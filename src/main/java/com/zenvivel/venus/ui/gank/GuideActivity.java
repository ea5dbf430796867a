/*
 * Translucent overlay that adds two image views with no content to the root layout, one pinned to
 * the left edge and one to the right edge, each inset by 8dp converted to pixels.
 */
package com.zenvivel.venus.ui.gank;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvivel.venus.base.TranslucentActivity;

public class GuideActivity extends TranslucentActivity{
	@Override
	protected void initContent(RelativeLayout root) {
		setTranslucentBackground(true);
		ImageView leftIv=new ImageView(this);
		RelativeLayout.LayoutParams leftLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// applyDimension converts 8 dp using the screen density, e.g. 16 px at density 2.0, and
		// the int cast truncates any fraction.
		leftLayoutParams.leftMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		leftIv.setLayoutParams(leftLayoutParams);
		root.addView(leftIv);
		
		ImageView rightIv=new ImageView(this);
		RelativeLayout.LayoutParams rightLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightLayoutParams.rightMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		rightIv.setLayoutParams(rightLayoutParams);
		root.addView(rightIv);
	}

}
