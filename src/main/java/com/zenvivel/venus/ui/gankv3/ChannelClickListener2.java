/*
 * Makes the clicked channel view the single selected one, marking it and clearing every other
 * view's image. Its id is stored in the activity and the static ChooseChannelFragment field.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.ui.channelv2.ChooseChannelFragment;

class ChannelClickListener2 implements View.OnClickListener {
	final SendGankActivity activity;

	ChannelClickListener2(SendGankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		for (View channelView : activity.channelViews) {
			if (channelView == view) {
				((ImageView) channelView)
						.setImageResource(R.drawable.common_channel_selected);

				// The content description must hold an integer string, or parseInt throws.
				activity.channelId = Integer
						.parseInt(channelView.getContentDescription().toString());

				ChooseChannelFragment.selectedChannelId = activity.channelId;
			} else {
				((ImageView) channelView).setImageResource(0);
			}
		}
	}
}
