/*
 * Hosts the download list fragment under an action bar with up navigation and a title. The bar's
 * icon is replaced with an empty drawable.
 */
package com.zenvivel.venus.ui.channelv2;

import android.graphics.drawable.BitmapDrawable;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.gankv3.DownloadListFragment;

public class TopicsDownloadActivity extends BaseActivity{


	@Override
	protected void onInit() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(new BitmapDrawable());
		getSupportActionBar().setTitle("我下载的");
		// The fragment fills android.R.id.content under the tag "downloadlist".
		addFragment(this, DownloadListFragment.class.getName(), null, "downloadlist", android.R.id.content);
	}


}
