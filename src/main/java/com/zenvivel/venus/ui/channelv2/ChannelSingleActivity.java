package com.zenvivel.venus.ui.channelv2;

import com.zenvivel.venus.base.BaseActivity;

/**
 * One channel opened by its id (extra "extra_fmid": a tapped GankerFM push, a search result, a
 * topic header). Shows the channel's detail page, which reads the id from this intent under
 * ChannelDetailActivity.itemIdKey. The page is named, not referenced, so this screen does not
 * pull the whole channel package into every screen that can open it.
 */
public class ChannelSingleActivity extends BaseActivity {

	@Override
	protected void initContent() {
		super.initContent();
		getIntent().putExtra("detail_item_id", getIntent().getIntExtra("extra_fmid", -1));
		addFragment(this, "com.zenvivel.venus.ui.channelv2.ChannelDetailFragment", null, "ChannelDetail",
				android.R.id.content);
	}
}
