/*
 * Shows one photo URL full screen in a DragImageView and closes on a tap, either on the background
 * or on the image when the finger has not moved. The image is loaded only when the window first
 * gains focus, because the status bar height is measured from the visible display frame then and
 * subtracted from the screen height given to the view. A save button downloads the photo through
 * ImageSaver when external storage is mounted, and the URL is kept across instance-state save and
 * restore.
 */
package com.zenvivel.venus.ui.gank;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.android.lib.image.ImageLoader;
import com.android.lib.net.ImageSaver;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.DragImageView;

public class PhotoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Key used both for the launching intent extra and for the saved instance state bundle.
	 */
	public static String PHOTO_URL = "photo_url";
	
	private int screenWidth;
	private int screenHeight;
	String photoUrl;
	private int statusBarHeight;
	private int touchSlop;
	/**
	 * True from ACTION_DOWN until the finger strays beyond touchSlop on either axis.
	 */
	private boolean isTapCandidate;
	private float downX;
	private float downY;

	@Override
	protected void onInit() {
		super.onInit();
		
		findViews();
	}

	private void findViews() {
		photoUrl = getIntent().getStringExtra(PHOTO_URL);
		WindowManager wm = this.getWindowManager();

		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		findViewById(R.id.translucent_bg_record_main).setOnClickListener(this);
		
		touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
		
		View view = findViewById(R.id.photo_save_layout);
		view.setOnClickListener(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The zero check makes the setup run once, on the first focus gain; if frame.top measures
		// 0 it runs again on the next gain.
		if (hasFocus && statusBarHeight == 0) {

			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// The top of the visible frame equals the height taken by the status bar above the
			// window content.
			statusBarHeight = frame.top;

			DragImageView drag = (DragImageView) findViewById(R.id.center_photo);
			drag.setmActivity(this);
			drag.setScreen_H(screenHeight - statusBarHeight);
			drag.setScreen_W(screenWidth);
			drag.setOnTouchListener(this);
			new ImageLoader(getImageContext()).load(photoUrl)
			.resize(getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels)
			.placeholder(getResources().getDrawable(R.drawable.com_picloading)).into(drag);
		}
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.translucent_bg_photo_fragment);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.translucent_bg_record_main:
			finish();
			break;
		case R.id.photo_save_layout:
			// With no mounted storage the toast is skipped if the activity is already finishing,
			// and nothing is saved.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				if(!isFinishing())
					CommonUtils.showToast(this, "请插入SD卡后，再进行保存！");
				return;
			}
			// Success and failure are reported to PhotoSaveCallback and PhotoSaveErrorListener.
			new ImageSaver(this, new PhotoSaveCallback(this), new PhotoSaveErrorListener(this)).save(photoUrl);
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = true;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isTapCandidate = true;
			downX = event.getX();
			downY = event.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			if (isTapCandidate) {
				int deltaX = (int) event.getX();
				int deltaY = (int) event.getY();
				// Example: slop 16, down at (100,100), move to (110,120): the y distance 20
				// exceeds 16, so the gesture stops counting as a tap.
				if (Math.abs(deltaX - downX) > touchSlop || Math.abs(deltaY - downY) > touchSlop) {
					isTapCandidate = false;
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			// Only a tap finishes the activity and consumes the event; every other path returns
			// false so DragImageView still gets the events for dragging.
			if (isTapCandidate) {
				finish();
				return result;
			}
			break;

		default:
			break;
		}

		return false;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets a recreated activity restore the URL in onRestoreInstanceState.
		outState.putString(PHOTO_URL, photoUrl);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			photoUrl = savedInstanceState.getString(PHOTO_URL);
		}
	}
}
