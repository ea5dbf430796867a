/*
 * Shows the downloads in progress: it sets up an action bar with an up button, an empty icon and a
 * title, then fills the content area with the downloading fragment.
 */
package com.zenvivel.venus.ui.channelv2;

import android.graphics.drawable.BitmapDrawable;

import com.zenvivel.venus.base.BaseActivity;

public class TopicsDownloadingActivity extends BaseActivity {

    @Override
    protected void initContent() {
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	getSupportActionBar().setIcon(new BitmapDrawable());
    	getSupportActionBar().setTitle("我正在下载的");
    	addFragment(this, TopicsDownloadingFragment.class.getName(), null, "topicsdownloading", android.R.id.content);
    }
}
