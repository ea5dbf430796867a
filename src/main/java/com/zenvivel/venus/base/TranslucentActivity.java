/*
 * Base for half-transparent screens built on the translucent layout: init finds the outer layout,
 * a top and a bottom content area and a record button, then runs subclass hooks in a fixed order.
 * The intent hooks come first and run only when an intent exists. Then come the top and bottom
 * area hooks, then three hooks that receive the whole layout. Tapping the outer layout cancels and
 * closes the screen, but only once canFinish is true.
 */
package com.zenvivel.venus.base;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;

/**
 * 半透明Activity
 */
public class TranslucentActivity extends BaseActivity implements
		View.OnClickListener {
	protected RelativeLayout contentTop, contentBottom;// 公用上半部分、下半部分
	private RelativeLayout translucentLayout;
	public LinearLayout tvLinear;
	private Button recordButton;

	protected boolean canFinish;// 是否能够点击空白区域返回

	@Override
	protected void init() {
		super.init();

		// The outer layout is itself the click target for the blank-area tap handled in onClick.
		translucentLayout = (RelativeLayout) findViewById(R.id.translucent_layout);
		translucentLayout.setOnClickListener(this);

		// tv发送文字和按钮
		tvLinear = (LinearLayout) findViewById(R.id.tv_linear);
		recordButton = (Button) findViewById(R.id.record_tv_btn);
		recordButton.setOnClickListener(this);

		// Intent hooks run before the content areas are looked up, so contentTop and contentBottom
		// are still null inside them.
		Intent intent = getIntent();
		if (intent != null) {
			onIntentReceived(intent);
			setupIntent(intent);
			parseIntent(intent);
		}

		contentTop = (RelativeLayout) findViewById(R.id.translucent_content_top);
		onTopContentLoaded(contentTop);

		contentBottom = (RelativeLayout) findViewById(R.id.translucent_content_bottom);
		onBottomContentLoaded(contentBottom);

		initContent(translucentLayout);
		setupLayout(translucentLayout);
		initOverlay(translucentLayout);
	}

	protected void setupIntent(Intent intent) {
	}

	protected void parseIntent(Intent intent) {
	}

	/** Builds the screen's own views into the whole translucent layout. */
	protected void initContent(RelativeLayout root) {
	}

	protected void setupLayout(RelativeLayout root) {
	}

	protected void initOverlay(RelativeLayout root) {
	}

	/** Dims the area around the content (true) or leaves it clear. */
	public void setTranslucentBackground(boolean translucent) {
		// 0x99000000 is black at alpha 0x99, about 60% opacity; 0 is fully transparent.
		translucentLayout.setBackgroundColor(translucent ? 0x99000000 : 0);
	}

	public void setTitleVisible(boolean visible) {
		if (visible) {
			getTitleBar().show();
		} else {
			getTitleBar().hide();
		}
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.translucent);
	}

	protected void onIntentReceived(Intent intent) {
	}

	/**
	 * 公用上半部分内容Layout加载
	 * 
	 * @param relativeLayout
	 */
	protected void onTopContentLoaded(RelativeLayout relativeLayout) {
	}

	/**
	 * 下半部分内容加载
	 * 
	 * @param relativeLayout
	 */
	protected void onBottomContentLoaded(RelativeLayout relativeLayout) {
		// The base version reveals the record button; an override that does not call super leaves
		// the button at its layout visibility.
		recordButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.translucent_layout:
			// canFinish starts false, so blank taps do nothing until setCanFinish(true) is called.
			if (canFinish) {
				setResult(RESULT_CANCELED);
				finish();
			}
			break;
		}
	}

	/**
	 * 设置是否允许点击空白返回
	 * 
	 * @param canFinish
	 */
	public void setCanFinish(boolean canFinish) {
		this.canFinish = canFinish;
	}
}
