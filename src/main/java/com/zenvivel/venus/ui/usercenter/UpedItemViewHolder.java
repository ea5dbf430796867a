/*
 * Holds the views of one Uped list row. UpedListAdapter.getView looks them up once and stores the
 * holder as the row's tag, so a recycled row skips findViewById. Many fields are optional parts:
 * the voice bubble, the picture and its play overlay, the fm cover, and the praise and action
 * buttons. getView hides these by default and shows them per item type. The activity is fixed at
 * construction.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.HDVoice;

/**
 * 列表ViewHolder
 */
class UpedItemViewHolder {

	final GetUpedListActivity activity;
	
	HDPortrait avatar;
	TextView nickname;
	TextView time;
	TextView title;
	TextView gankTitle;
	HDVoice voice;
	ImageView picture;
	HDSimplePlayView picturePlayView;
	LinearLayout praiseLayout;
	LinearLayout praiseNicknameLayout;
	TextView praiseButton;
	TextView ignoreButton;
	TextView shareButton;
	RelativeLayout fmLayout;
	ImageView fmImage;
	RelativeLayout pictureLayout;
	LinearLayout listLayout;
	RelativeLayout praiseTopLayout;
	HDListView gridView; 
	LinearLayout bottomLayout;
	TextView upsumText;
	TextView atButton;
	ImageView hand;
	ImageView hand1;
	ImageView hand2;
	ImageView downImage;
	View lineView;	
	
	UpedItemViewHolder(GetUpedListActivity activity) {
		this.activity = activity;
	}
}
