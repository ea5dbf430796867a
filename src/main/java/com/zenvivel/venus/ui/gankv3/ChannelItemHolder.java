/*
 * Caches a channel row's root view, image and label so they are found once per row;
 * BackgroundImageListener later fills image.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;

	class ChannelItemHolder {
		final SendGankActivity activity;

		View view;

		ImageView image;

		TextView label;

		public ChannelItemHolder(SendGankActivity activity, View view) {
			this.activity = activity;

			this.view = view;
			image = (ImageView) view.findViewById(R.id.channel_list_img);
			label = (TextView) view.findViewById(R.id.channel_list_txt);
		}
	}
