package com.zenvivel.venus.ui.gank;

import android.widget.SeekBar;

/**
 * The decibel bar of PostDecibelActivity: progress runs from 0 to max - min, so the shown value
 * is the range minimum plus the progress.
 */
class DecibelSeekListener implements SeekBar.OnSeekBarChangeListener {
	final PostDecibelActivity activity;

	DecibelSeekListener(PostDecibelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.dbNumView.setText(String.valueOf(activity.getApp().getPointsConfig().minPoints + progress));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
