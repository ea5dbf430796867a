/*
 * Routes taps in the recommend list. The join button sends a follow request through the host, and
 * any other tagged view opens that channel's page for a result.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.R;

class RecommendItemClickListener implements View.OnClickListener {
	final ChannelRecommendFragment3 host;

	public RecommendItemClickListener(ChannelRecommendFragment3 host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.recommend_item_join) {
			// The join button's tag holds two comma-separated integers, passed in order to
			// followFm. Every other view's tag is a single channel id.
			String[] parts = v.getTag().toString().split(",");
			host.followFm(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
		} else {
			Intent t = new Intent(host.getActivity(), ChannelSingleActivity.class);
			t.putExtra("extra_fmid", Integer.parseInt(v.getTag().toString()));
			host.startActivityForResult(t, ChannelCategoryFragment2.requestCode);
		}
	}

}
