/*
 * Translucent overlay that adds itself to the hosting Activity's window decor view to show a guide
 * layout once per guide type. show reads a per-type boolean from the "userinfo" SharedPreferences.
 * If it is unset, show inflates the layout for type 3 or 4 and attaches the overlay. A click
 * anywhere on the overlay stores the flag and removes the overlay. The context must be an
 * Activity, or the cast in getDectorView fails.
 */
package com.zenvivel.venus.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvivel.venus.R;

/**
 * 引导遮罩层
 * 
 */
public class GuideOverlayView extends FrameLayout implements View.OnClickListener {
	/**
	 * Set by show and read by onClick, so the click marks the same guide that was displayed.
	 */
	private int guideType;

	public GuideOverlayView(Context context) {
		this(context, null);
	}

	public GuideOverlayView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GuideOverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		setBackgroundResource(R.drawable.translucent_background);
		setOnClickListener(this);
	}

	/**
	 * 显示遮罩层
	 * 
	 * @param guideType
	 */
	public void show(int guideType, boolean realouted) {
		this.guideType = guideType;
		// Types 1 and 2 have preference keys but no layout case, so for them the overlay is
		// attached with no child.
		if (!hasShown(this.guideType)) {
			switch (guideType) {
			case 3:
				addView(LayoutInflater.from(getContext()).inflate(R.layout.usercenter_guide, null, false));
				break;
			case 4:
				addView(LayoutInflater.from(getContext()).inflate(R.layout.fm_guide, null, false));
				break;
			default:
				break;
			}
			// Adding to the decor view lays the overlay over the whole window, above the
			// activity's content.
			getDectorView().addView(this);
		}

	}

	/**
	 * 清除遮罩层
	 */
	private void dismiss() {
		getDectorView().removeView(this);
	}

	/**
	 * Window的decrorView
	 * 
	 * @return
	 */
	private ViewGroup getDectorView() {
		return (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
	}

	/**
	 * 检查某个Guide是否已经显示过
	 * 
	 * @return
	 */
	private boolean hasShown(int guideType) {
		String guideKey = "";
		SharedPreferences sp = getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		switch (guideType) {
		case 1:
			guideKey = "index_guide";
			break;
		case 2:
			guideKey = "gank_guide";
			break;
		case 3:
			guideKey = "usercenter_guide";
			break;
		case 4:
			guideKey = "fm_guide";
			break;
		}

		// Missing keys default to false, so a guide counts as unseen until setHasShow runs.
		return sp.getBoolean(guideKey, false);
	}

	private void setHasShow(int guideType) {
		String guideKey = "";
		SharedPreferences sp = getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		switch (guideType) {
		case 1:
			guideKey = "index_guide";
			break;
		case 2:
			guideKey = "gank_guide";
			break;
		case 3:
			guideKey = "usercenter_guide";
			break;
		case 4:
			guideKey = "fm_guide";
			break;
		}
		// commit writes synchronously, so the flag is stored before dismiss removes the overlay.
		sp.edit().putBoolean(guideKey, true).commit();
	}

	@Override
	public void onClick(View v) {
		if (!hasShown(guideType)) {
			// 设置已经显示过
			setHasShow(guideType);
		}
		dismiss();
	}

}
