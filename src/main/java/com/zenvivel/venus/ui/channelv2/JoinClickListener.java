/*
 * Acts only on clicks on the join button: it splits the button's tag into the fm id and join flag
 * as ints and passes them to followFm.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.R;

class JoinClickListener implements View.OnClickListener {
	final ChannelCategoryFragment2 fragment;
	JoinClickListener(ChannelCategoryFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.recommend_item_join) {
			String[] info = v.getTag().toString().split(",");
			fragment.followFm(Integer.parseInt(info[0]),
					Integer.parseInt(info[1]));
		}
	}
}
