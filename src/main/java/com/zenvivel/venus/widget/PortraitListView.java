/*
 * Shows a horizontal strip of images loaded from URLs, with the newest inserted first and each
 * sized so that allSize images fit across the available width. addGift and clearGifts are aliases
 * for the portrait methods.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.utli.CommonUtils;

public class PortraitListView extends LinearLayout {
	LinearLayout container;
	private int availableWidth;
	private int rawItemSize;
	private int itemSize;
	private int maxItemSize;
	private int itemSpacing;
	ExtraMarker labelListener;

	public PortraitListView(Context context) {
		super(context);
		init(context);
	}

	public PortraitListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PortraitListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public void init(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);

		container = new LinearLayout(context);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		container.setLayoutParams(p);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER_VERTICAL);
		addView(container);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	public void addPortrait(Context context, String url, int resId, int allSize) {
		// Width, spacing (8dp) and the size cap (33dp) are computed on the first call only, so
		// later calls keep the width rule chosen by the first allSize. More than 5 items use the
		// full screen width; otherwise 2×60dp+20dp is subtracted.
		if (itemSpacing == 0 && maxItemSize == 0) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int width = 0;
			if(allSize > 5){
				width = metrics.widthPixels;
			}else{
				width = metrics.widthPixels - CommonUtils.dpToPx(60, context) * 2
						- CommonUtils.dpToPx(20, context);
			}
			availableWidth = width;
			itemSpacing = CommonUtils.dpToPx(8, context);
			maxItemSize = CommonUtils.dpToPx(33, context);
		}
		// Example: a width of 720px, spacing of 16px and allSize 6 give (720−96)/6 = 104, which is
		// capped to maxItemSize (66px at density 2).
		rawItemSize = Math.abs((availableWidth - itemSpacing * allSize)
				/ (allSize));
		itemSize = rawItemSize > maxItemSize ? maxItemSize : rawItemSize;
		// Keeps at most allSize children. With allSize 3 and 3 children, index 2 (the oldest) is
		// removed and the new image is inserted at 0.
		if (container.getChildCount() > allSize - 1) {
			container.removeViewAt(allSize - 1);
		}
		ImageView iv = new ImageView(context);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(itemSize, itemSize);
		p.setMargins(0, 0, itemSpacing, 0);
		iv.setLayoutParams(p);
		iv.setId(resId);
		// The context must be a BaseActivity, which supplies the image cache and the placeholder
		// drawable.
		ImageLoader imageLoader = new ImageLoader(((BaseActivity) context).getImageCache());
		imageLoader.load(url).maxSize(-1).maxSize(-1).placeholder(((BaseActivity) context).getResources().getDrawable(R.drawable.head)).into(iv);

		container.addView(iv, 0);
	}

	public void clearPortraits() {
		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}
	}

	/**
	 * Returns 0 if the container has not been created.
	 */
	public int getAllChildCount() {
		return container != null ? container.getChildCount() : 0;
	}

	public void setLabelListener(ExtraMarker l) {
		this.labelListener = l;
	}

	public void clearGifts() {
		clearPortraits();
	}

	public void addGift(Context context, String url, int resId, int allSize) {
		addPortrait(context, url, resId, allSize);
	}
}
