/*
 * Picks one of three fragments from the view-type integer in the intent's bundle extra, and hands
 * that same bundle to the fragment as its arguments. Back presses from the key and from the action
 * bar both go through closeWithConfirm. For the channel-choosing view, closeWithConfirm offers to
 * keep a selection held in a static field of ChooseChannelFragment before the activity closes.
 * onDestroy removes whichever fragment was added, using the same tag it was added under.
 */
package com.zenvivel.venus.ui.channelv2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;

public class ChannelRecommendMoreActivity extends BaseActivity {

	public static String EXTRA_BUNDLE_TAG = "channel_bundle_tag";

	public static String EXTRA_VIEW_ALL_RECOMMEND = "view_all_recommend";

	Dialog dialog;
	
	/**
	 * Stays -1 until the bundle is read. A value other than 1, 2 or 3 adds no fragment and makes
	 * back finish at once.
	 */
	private int viewType = -1;

	@Override
	protected void initContent() {
		super.initContent();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// The bundle extra is required: without it getBundleExtra returns null and the next line
		// throws.
		Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE_TAG);
		viewType = bundle.getInt(EXTRA_VIEW_ALL_RECOMMEND, -1);
		if (viewType == 1) {
			getSupportActionBar().setTitle("返回");
			addFragment(this, ChannelRecommendFragment3.class.getName(), bundle, "ChannelAllRecommend", android.R.id.content);
			
		} else if (viewType == 2) {
			getSupportActionBar().setTitle("全部频道");
			addFragment(this, ChannelCategoryFragment.class.getName(), bundle, "ChannelNewRecommend", android.R.id.content);
			
		}else if (viewType == 3){
			getSupportActionBar().setTitle("返回");
			addFragment(this, ChooseChannelFragment.class.getName(), bundle, "ChannelSendGankFragment", android.R.id.content);
		}
	}


	@Override
	protected void handleBack() {
		closeWithConfirm();
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeWithConfirm();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	
	/**
	 * Only view type 3 with a positive selection asks before leaving. Every other path finishes
	 * directly.
	 */
	private void closeWithConfirm(){
		if (viewType == 3) {
			// The tag must match the one used when the fragment was added in initContent, or the
			// lookup returns null.
			ChooseChannelFragment fragment = (ChooseChannelFragment) getSupportFragmentManager().findFragmentByTag("ChannelSendGankFragment");
			// A positive static selectedChannelId means a channel was picked. The result intent is
			// built now so the confirm listener can deliver it, while the cancel listener gets
			// only the activity.
			if (ChooseChannelFragment.selectedChannelId > 0) {
				
				Intent intent = fragment.buildResultIntent(ChooseChannelFragment.selectedChannelId);
				
				PopupConfig popupConfig = new PopupConfig();
				popupConfig.setTitle("提示");
				popupConfig.setMessage("要保留刚才的选择吗？");
				popupConfig.setPositiveText("保存");
				popupConfig.setNegativeText("取消");
				popupConfig.setPositiveListener(new ChannelMoreConfirmListener(this, intent));
				popupConfig.setNegativeListener(new ChannelMoreCancelListener(this));
				if (this != null) {
					this.dialog = createDialog(popupConfig);
				}

				if (dialog != null && !dialog.isShowing()) {
					dialog.show();
				}
				
			}else {
				finish();
			}
		}else {
			finish();
		}
	}

	/**
	 * Each view type is mapped to the tag it was added under, so only the fragment this activity
	 * created is removed.
	 */
	@Override
	@SuppressLint("Recycle")
	protected void onDestroy() {
		Fragment f = null;
		if (viewType == 1) {
			f = getSupportFragmentManager().findFragmentByTag("ChannelAllRecommend");
		} else if (viewType == 2) {
			f = getSupportFragmentManager().findFragmentByTag("ChannelNewRecommend");
		}else if (viewType == 3) {
			f = getSupportFragmentManager().findFragmentByTag("ChannelSendGankFragment");
		}
		if (f != null) {
			// commitAllowingStateLoss is needed because onDestroy can run after state is saved,
			// when a plain commit would throw.
			getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
		}
		super.onDestroy();
	}
}
