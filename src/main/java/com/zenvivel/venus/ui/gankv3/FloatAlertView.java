/*
 * Builds a full-screen overlay window holding one guide icon, chosen by the drawable id passed in,
 * and adds it to the window manager on show. The constructor sizes the window to the display and
 * uses width and height as its x and y offsets. Three of the four known icons inflate a layout
 * with a dismiss listener that receives this view. For the down-scroll icon or an unknown id,
 * rootView stays null. show marks the view shown, adds it as a translucent TYPE_PHONE window and
 * drops the context.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.PrefsUtil;

public class FloatAlertView{

	private final String	tag = "AlertView";
	private int iconRes;
	WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private ImageView iconView;
	private View rootView;
	SharedPreferences settings;
	SharedPreferences.Editor settingsEditor;
	boolean shown;
	public boolean isShown(){
		return shown;
	}
	private Context context;
	private LayoutInflater inflater;
	Reloadable listener;
	/**
	 * width and height serve as the window's x/y offsets and, for the talk-back icon, as extra
	 * margins.
	 */
	public FloatAlertView(Context context, int resId, int width, int height) {
		this.context = context;
		iconRes = resId;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.width = windowManager.getDefaultDisplay().getWidth();
		layoutParams.height = windowManager.getDefaultDisplay().getHeight();
		layoutParams.x = width;
		layoutParams.y = height;
		// The talk-back, question and user-centre icons inflate a view and attach a click listener;
		// down-scroll only sets the gravity.
		switch (iconRes) {
			case R.drawable.alert_down_scroll:
				layoutParams.gravity = Gravity.CENTER;
				break;
			case R.drawable.alert_talk_back:
				setupTalkBackView(width, height);
				layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
				break;
			case R.drawable.alert_custom_question:
				layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
				setupQuestionView();
				break;
			case R.drawable.my_information_tips:
				layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				setupUserCenterView();
				break;
		}

		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		// The "settings" preferences and an editor are opened once here and kept in package
		// fields.
		settings = PrefsUtil.getPrefs(context, "settings");
		settingsEditor = settings.edit();
	}

	void setupTalkBackView(int width, int height) {
		rootView = inflater.inflate(R.layout.alert_view, null);
		iconView = (ImageView)rootView.findViewById(R.id.alertID);
		iconView.setImageResource(iconRes);
		((RelativeLayout.LayoutParams)iconView.getLayoutParams()).setMargins(5 + width, 0, 0, 5 + height);
		rootView.setOnClickListener(new GuideDismissListener(this));
	}

	void setupQuestionView() {
		rootView = inflater.inflate(R.layout.alert_question_view, null);
		iconView = (ImageView)rootView.findViewById(R.id.alert_questionID);
		iconView.setBackgroundResource(iconRes);
		rootView.setOnClickListener(new GuideDismissListener2(this));
	}

	void setupUserCenterView() {
		rootView = inflater.inflate(R.layout.user_center_alert, null);
		iconView = (ImageView)rootView.findViewById(R.id.alert_usercenter);
		iconView.setBackgroundResource(iconRes);
		rootView.setOnClickListener(new AlertDismissListener(this));
	}

	public void show() {
		try {
			// Set before addView, so it stays true even when adding the window throws.
			shown = true;
			windowManager.addView(rootView, layoutParams);
			// Reached only after a successful add; after a failure the context is kept.
			context = null;
		}
		catch (Exception e) {
			// failures to attach the overlay are ignored
		}
	}

}
