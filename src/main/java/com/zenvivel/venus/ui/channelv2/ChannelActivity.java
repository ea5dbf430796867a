package com.zenvivel.venus.ui.channelv2;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.a.a_2;

import com.zenvivel.venus.base.BaseActivity;

/**
 * Each onInit adds ChannelTabsFragment into android.R.id.content under the tag "channelfragment".
 */
public class ChannelActivity extends BaseActivity{
    
    @Override
    protected void onInit() {
        super.onInit();
        
        a_2 actionBar = h();
        actionBar.c(true);
        actionBar.d(true);
        actionBar.a(new BitmapDrawable());
        actionBar.a("频道");
        
        addFragment(this,ChannelTabsFragment.class.getName(),null,"channelfragment",android.R.id.content);

        
    }
}
