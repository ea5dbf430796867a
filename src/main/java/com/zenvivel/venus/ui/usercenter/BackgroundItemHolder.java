/*
 * Keeps the name text and preview image of one inflated gallery row, so the adapter looks them up
 * once per view instead of on every bind.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;

class BackgroundItemHolder {
	final UserCenterBackgroundV3Activity activity;
	TextView nameText;
	ImageView imageView;	
    public BackgroundItemHolder(UserCenterBackgroundV3Activity activity, View view) {
    	this.activity = activity;
        nameText = (TextView) view.findViewById(R.id.bg_name);
        imageView = (ImageView) view.findViewById(R.id.bg_image);
    }
}
