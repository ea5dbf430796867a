/*
 * Shows the channel screen by setting up the action bar and adding ChannelTabsFragment over the
 * content view under the tag "channelfragment".
 */
package com.zenvivel.venus.ui.channelv2;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;

import com.zenvivel.venus.base.BaseActivity;

public class ChannelActivity extends BaseActivity{
    
    @Override
    protected void onInit() {
        super.onInit();
        
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable());
        actionBar.setTitle("频道");
        
        addFragment(this,ChannelTabsFragment.class.getName(),null,"channelfragment",android.R.id.content);

        
    }
}
