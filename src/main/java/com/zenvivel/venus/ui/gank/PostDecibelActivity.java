/*
 * Builds a screen that shows or lets the user choose a value on the db_num label, then confirms it
 * through a dialog. initContent depends on the flags and sent points read by parseIntent, and uses
 * them to pick one of three modes for the seek bar from an inflated post_decibel_middle layout.
 * initOverlay adds a dismissible notice only in the gank area, and only while the stored noTip
 * preference is false. onClick either opens a confirm dialog quoting the label or hides the
 * notice, saving noTip so the notice stays off on later visits.
 */
package com.zenvivel.venus.ui.gank;

import static android.widget.RelativeLayout.ALIGN_PARENT_TOP;
import static android.widget.RelativeLayout.BELOW;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseDialog;
import com.zenvivel.venus.base.TranslucentActivity;
import com.zenvivel.venus.widget.ActionBar;

/**
 * 调整声音分贝
 */

public class PostDecibelActivity extends TranslucentActivity {

	private boolean isGankArea;
	private boolean isAnswer;
	private int sentPoints;
	TextView dbNumView;
	private SeekBar seekBar;
	private RelativeLayout noticeLayout;

	/**
	 * This listener is attached only in gank-area mode; in the other two modes the seek bar is
	 * disabled.
	 */
	SeekBar.OnSeekBarChangeListener seekChangeListener = new DecibelSeekListener(
			this);

	@Override
	protected void parseIntent(Intent intent) {
		isGankArea = intent.getBooleanExtra("isGankArea", false);
		isAnswer = intent.getBooleanExtra("isanswer", false);
		// When the extra is missing, the value is -1, and answer mode then shows "-1" on the
		// label.
		sentPoints = intent.getIntExtra("sentbypoints", -1);
	}

	@Override
	protected void initContent(RelativeLayout mainLayout) {

		setTitleVisible(true);
		// top bar
		ImageView topImage = new ImageView(this);
		topImage.setId(R.id.mic_top);
		topImage.setImageResource(R.drawable.pub_type_bg2);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The top image carries id mic_top, which the middle strip's BELOW rule refers to.
		params.addRule(ALIGN_PARENT_TOP);
		topImage.setLayoutParams(params);
		topImage.setOnClickListener(this);
		mainLayout.addView(topImage);

		// bar text
		TextView topText = new TextView(this);
		topText.setText(R.string.post_db_points);
		topText.setTextColor(Color.WHITE);
		topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.post_item_text_size));
		LayoutParams topTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		topTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		topTextParams.topMargin = (int) getResources().getDimension(
				R.dimen.mic_top_text_margin_top);
		topText.setLayoutParams(topTextParams);
		topText.setOnClickListener(this);
		mainLayout.addView(topText);

		// mid bar
		RelativeLayout midlayout = new RelativeLayout(this);
		midlayout.setBackgroundColor(Color.WHITE);
		LayoutParams midLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) getResources()
						.getDimension(R.dimen.post_decibel_middle_height));
		midLayoutParams.addRule(BELOW, R.id.mic_top);
		midlayout.setLayoutParams(midLayoutParams);

		LayoutParams midViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The view is inflated without a parent, so its LayoutParams are set by hand below.
		View midView = LayoutInflater.from(this).inflate(
				R.layout.post_decibel_middle, null, false);
		midViewParams.topMargin = getResources().getDimensionPixelSize(
				R.dimen.post_decibel_middle_margin_top);
		midView.setLayoutParams(midViewParams);
		midlayout.addView(midView);

		midView.setOnClickListener(this);

		mainLayout.addView(midlayout);
		dbNumView = (TextView) midView.findViewById(R.id.db_num);
		// The sure button and the seek bar belong to the inflated layout, and are looked up
		// through the activity after midlayout has been added to mainLayout.
		findViewById(R.id.post_decibel_sure).setOnClickListener(this);
		seekBar = (SeekBar) findViewById(R.id.post_decibel_seekbar);
		// Answer mode takes priority over gank-area mode when both flags are true.
		if (isAnswer) {
			seekBar.setEnabled(false);
			dbNumView.setText(sentPoints + "");
		} else if (isGankArea) {

			seekBar.setOnSeekBarChangeListener(seekChangeListener);

			// The seek bar range is shifted to start at zero. For example, min 10 and max 100 give
			// a seek bar max of 90, with the label starting at "10".
			int min = getApp().getPointsConfig().minPoints;
			int max = getApp().getPointsConfig().maxPoints;
			seekBar.setMax(max - min);
			// When min equals max, for example both are 20, the bar gets max 0 and is disabled,
			// leaving the label at "20".
			if (min == max) {
				seekBar.setEnabled(false);
				((TextView) this.findViewById(R.id.db_num)).setText(min + "");
			} else {
				seekBar.setEnabled(true);
				((TextView) this.findViewById(R.id.db_num)).setText(min + "");
			}

		} else {
			seekBar.setEnabled(false);
			// Outside the gank area and answer mode, the value is fixed at "50" and cannot be
			// changed.
			dbNumView.setText("50");
		}

	}

	@Override
	protected void initOverlay(RelativeLayout mainLayout) {
		if (isGankArea) {
			SharedPreferences sp = getSharedPreferences(
					"com.zenvivel.venus", MODE_PRIVATE);
			// Once noTip has been saved as true, the overlay is never built again, and the fields
			// below stay unset.
			boolean noTip = sp.getBoolean("noTip", false);
			if (!noTip) {
				// The whole overlay container is stored, so hiding noticeLayout hides everything
				// in mainLayout, not only the notice views.
				this.noticeLayout = mainLayout;
				RelativeLayout noticeBody = null;
				ActionBar actionBar = new ActionBar(this);
				actionBar.setId(R.id.action_bar);
				TextView tv = new TextView(this);
				tv.setText(R.string.gank_notice);
				tv.setTextColor(Color.WHITE);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
						.getDimension(R.dimen.post_item_text_size));
				actionBar.addCenterView(tv, LayoutParams.MATCH_PARENT);
				actionBar.setOnClickListener(this);
				mainLayout.addView(actionBar);

				noticeBody = new RelativeLayout(this);
				LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.BELOW, R.id.action_bar);
				noticeBody.setLayoutParams(params);
				noticeBody.setBackgroundColor(Color.WHITE);
				mainLayout.addView(noticeBody);

				LayoutParams tipsTextParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				TextView textTipsView = new TextView(this);
				textTipsView.setId(R.id.notice_text);
				textTipsView.setText(R.string.gank_notice_text);
				textTipsView.setTextColor(getResources().getColor(
						R.color.list_date_color));
				textTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources()
								.getDimension(R.dimen.list_textsize));
				// The padding is raw pixels (10 on each side), not a dimension resource.
				textTipsView.setPadding(10, 10, 10, 10);
				textTipsView.setOnClickListener(this);
				textTipsView.setLayoutParams(tipsTextParams);
				noticeBody.addView(textTipsView);

				ImageView noTipImageView = new ImageView(this);
				noTipImageView.setId(R.id.noTip_button);
				noTipImageView.setImageResource(R.drawable.pulltext_kill);
				LayoutParams noTipImageParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// The no-tip image sits under the notice text and is centred in noticeBody.
				noTipImageParams.addRule(RelativeLayout.BELOW, R.id.notice_text);
				noTipImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				noTipImageView.setLayoutParams(noTipImageParams);
				noTipImageView.setOnClickListener(this);
				noticeBody.addView(noTipImageView);

				ImageView noticeClose = new ImageView(this);
				noticeClose.setId(R.id.notice_close);
				noticeClose.setImageResource(R.drawable.ts_close);
				LayoutParams noticeCloseParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				noticeCloseParams.topMargin = getResources().getDimensionPixelSize(
						R.dimen.notice_close_margin_top);
				noticeClose.setLayoutParams(noticeCloseParams);
				noticeClose.setOnClickListener(this);
				mainLayout.addView(noticeClose);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// The base handler runs first, for every clicked view, before the ids below are checked.
		super.onClick(view);
		
		switch (view.getId()) {
		case R.id.post_decibel_sure:
			BaseDialog dlg = new BaseDialog();
			dlg.setTitle(this.getResources().getString(R.string.dialog_db_title));
			// The dialog message quotes the label's current text, whichever mode set it.
			dlg.setMessage(this
					.getResources()
					.getString(
							R.string.dialog_db_message,
							dbNumView.getText().toString()));
			dlg.setOnConfirmListener(new PostConfirmListener(this));
			showBaseDialog(2, dlg);
			break;
		case R.id.noTip_button:
			SharedPreferences sp = getSharedPreferences(
					"com.zenvivel.venus", MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			// Saving true makes initOverlay skip the notice the next time this screen is built.
			editor.putBoolean("noTip", true);
			editor.commit();
			noticeLayout.setVisibility(View.GONE);
			break;
		case R.id.notice_close:
			// Closing only hides the notice for now; the preference is left unchanged.
			noticeLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}
}
