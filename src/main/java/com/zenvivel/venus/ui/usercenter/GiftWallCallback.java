/*
 * Applies a gift-wall response to GiftWallActivity. On a reset it clears the adapter and rewrites
 * the two header lines, today's gift count and the total, coloring each number with a
 * ForegroundColorSpan. Reset or not, it then shows the list, appends the items and refreshes the
 * view. On error it only shows the list and refreshes it, so the empty state can appear. Nothing
 * runs once the activity is finishing.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.zenvivel.venus.model.UsercenterGiftwall;
import com.zenvivel.venus.model.UsercenterGiftwall.UsercenterGiftwallData;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * 礼物墙回调
 */
class GiftWallCallback extends ApiAsyncTask<UsercenterGiftwall> {

	final GiftWallActivity activity;
	final boolean reset;
	
	GiftWallCallback(GiftWallActivity activity, Fragment fragment, boolean reset) {
		super(fragment);
		this.activity = activity;
		this.reset = reset;
	}
	
	@Override
	protected void onSuccess(UsercenterGiftwall result) {
		super.onSuccess(result);
		if(!activity.isFinishing()) {
			final UsercenterGiftwallData data = result.data;
			
			if(reset) {
				activity.giftWallAdapter.clear();
				SpannableStringBuilder todayGiftSsb = new SpannableStringBuilder("今日获赠礼物： " + data.newgiftcount);
				// The span starts at 8, the length of the label including its full-width colon and
				// trailing space, and covers only the digits. For example, newgiftcount 12 colors
				// indices 8 to 10 (end exclusive).
				todayGiftSsb.setSpan(new ForegroundColorSpan(0xFFE75E50), 8, String.valueOf(data.newgiftcount).length() + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				activity.headerCountText.setText(todayGiftSsb);
				SpannableStringBuilder sumGiftSsb = new SpannableStringBuilder("礼物总数： " + data.totalgiftcount);
				// Same scheme with a 6-character label, so a total of 150 colors indices 6 to 9.
				sumGiftSsb.setSpan(new ForegroundColorSpan(0xFFE75E50), 6, String.valueOf(data.totalgiftcount).length() + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				activity.headerPriceText.setText(sumGiftSsb);
			}
			
			activity.listFragment.setListShown(true);
			activity.giftWallAdapter.addAll(data.items);
			activity.listFragment.getListView().notifyDataChangedWithEmpty();
		}
	}
	
	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		if(!activity.isFinishing()) {
			activity.listFragment.setListShown(true);
			activity.listFragment.getListView().notifyDataChangedWithEmpty();
		}
	}

}
