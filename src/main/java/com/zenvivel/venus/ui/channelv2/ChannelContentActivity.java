/*
 * Hosts the channel detail fragment full-screen for the channel id passed as "extra_fmid". The id
 * goes to the fragment as an argument and is also written onto this activity's own intent under
 * ChannelDetailActivity.itemIdKey.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.os.Bundle;

import com.zenvivel.venus.base.BaseActivity;

public class ChannelContentActivity extends BaseActivity {

    private int fmId = 0;
    @Override
    protected void initContent() {
    	Intent originIntent = this.getIntent();
    	if(originIntent!=null){
    		fmId = originIntent.getIntExtra("extra_fmid", 0);
    	}else{
    		finish();
    	}
    	Bundle args = new Bundle();
    	args.putInt("extra_fmid", fmId);
    	// Code that reads the id from the hosting activity's intent finds it under this key.
    	getIntent().putExtra(ChannelDetailActivity.itemIdKey, fmId);
    	addFragment(this, ChannelDetailFragment.class.getName(), args, "channel", android.R.id.content);
    }
}
