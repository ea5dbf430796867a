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
		final android.support.v7.a.a_2 actionBar = h();
		actionBar.c(true);
		actionBar.d(true);
		actionBar.a(new BitmapDrawable());
		
		// With no nickname the title is plain text. userId falls back to 0 when the extra is
		// absent. The fragment fills the content area.
		String nickname = getIntent().getStringExtra("nickname");
		int userId = getIntent().getIntExtra("userId", 0);
		Bundle bundle = new Bundle();
		if(TextUtils.isEmpty(nickname)){
			actionBar.a("加入的频道");
		}else{
			actionBar.a(nickname + "加入的频道");
		}
		bundle.putInt("userId", userId);
		this.addFragment(this, ChannelRecommendFragment.class.getName(), bundle, "ChannelFavoritFragment", android.R.id.content);
		
	}
}
