/*
 * Image view that resizes its own layout params to keep the drawable's aspect ratio whenever a
 * drawable is set. Mode 0 keeps the width and derives the height, mode 1 keeps the height and
 * derives the width, and any other mode leaves the size alone.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class HDChangeImageView extends HDImageView {
	private int type = 0;

	public HDChangeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HDChangeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HDChangeImageView(Context context) {
		super(context);

	}

	public void setmType(int type) {
		this.type = type;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// A null drawable is ignored entirely, so the previous image stays.
		if (drawable != null) {
			// 根据图片比例自适应调整控件尺寸
			ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
			switch (type) {
			case 0:// 根据宽度自适应高度

				if ((layoutParams != null) && (layoutParams.width > 0)
						&& (drawable.getIntrinsicWidth() > 0)) {
					// Width 300 and a 200 by 100 drawable give height 300 * 100 / 200 = 150;
					// integer division truncates.
					layoutParams.height = (layoutParams.width
							* drawable.getIntrinsicHeight() / drawable
								.getIntrinsicWidth());
				}
				break;
			case 1:// 根据高度自适应宽度

				if ((layoutParams != null) && (layoutParams.height > 0)
						&& (drawable.getIntrinsicHeight() > 0)) {
					// Height 150 and a 200 by 100 drawable give width 150 * 200 / 100 = 300.
					layoutParams.width = (layoutParams.height
							* drawable.getIntrinsicWidth() / drawable
							.getIntrinsicHeight());
				}
				break;

			default:
				break;
			}
			super.setImageDrawable(drawable);
		}
	}

}
