/*
 * Shows ChannelRecommendFragment full-screen for the channels a user has joined. The title uses
 * the "nickname" extra when it is non-empty, and the fragment gets the "userId" extra, which is 0
 * when absent.
 */
package com.zenvivel.venus.ui.usercenter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.channelv2.ChannelRecommendFragment;

public class UserCenterSubscription extends BaseActivity{

	@Override
	protected void onCreateContent() {
		super.onCreateContent();
		final android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new BitmapDrawable());
		
		String nickname = getIntent().getStringExtra("nickname");
		int userId = getIntent().getIntExtra("userId", 0);
		Bundle bundle = new Bundle();
		// TextUtils.isEmpty covers both a missing and an empty nickname. Both fall back to the
		// plain title.
		if(TextUtils.isEmpty(nickname)){
			actionBar.setTitle("加入的频道");
		}else{
			actionBar.setTitle(nickname + "加入的频道");
		}
		bundle.putInt("userId", userId);
		this.addFragment(this, ChannelRecommendFragment.class.getName(), bundle, "ChannelFavoritFragment", android.R.id.content);
		
	}
}
