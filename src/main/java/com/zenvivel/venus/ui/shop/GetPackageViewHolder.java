/*
 * Groups the widgets of one list row with the owning GetPackageV2Activity. Only the activity is
 * set here, so the view fields start null.
 */
package com.zenvivel.venus.ui.shop;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDImageView;

class GetPackageViewHolder {
	HDImageView iconView;
	TextView nameView;
	TextView priceView;
	TextView oldPriceView;
	ImageView rankIconView;
	Button buyButton;
	
	final GetPackageV2Activity activity;
	GetPackageViewHolder(GetPackageV2Activity activity) {
		this.activity = activity;
	}
}
