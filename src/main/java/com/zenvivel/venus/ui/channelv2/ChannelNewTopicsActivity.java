/*
 * Shows a ChannelNewTopicFragment filling the content area, under an action bar with an up arrow,
 * a fixed title and a blank icon. It stores the "number" intent extra (0 when absent) in a static
 * field, which every instance of this activity shares.
 */
package com.zenvivel.venus.ui.channelv2;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;

import com.zenvivel.venus.base.BaseActivity;

public class ChannelNewTopicsActivity extends BaseActivity{

	private static int number;
	
	@Override
	protected void initContent() {
		super.initContent();
		
		ActionBar ac = getSupportActionBar();
		ac.setDisplayHomeAsUpEnabled(true);
		ac.setDisplayShowTitleEnabled(true);
		ac.setTitle("频道推送");
		ac.setIcon(new BitmapDrawable());
		addFragment(this,ChannelNewTopicFragment.class.getName(), null,"channelnewtopics",android.R.id.content);
		number = getIntent().getIntExtra("number", 0);
	}
	
}
