/*
 * Inflates the gift-congratulation layout, looks up its header, reward and five gift-slot views,
 * and hands them to the owning GiftBoxView. The constructor must run before GiftBoxView.bindGifts,
 * because it replaces giftBox.giftView with this root and fills the slot arrays that bindGifts
 * writes into. GiftBoxView then attaches that same root to the window.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

class CongratulationHolder {
	final GiftBoxView giftBox;
	TextView welcomeText;
	ImageView moneyIcon;
	TextView decibelText;
	ImageView goldIcon;
	TextView goldText;
	ImageView confirmButton;
	LinearLayout decibelLayout;
	ImageView scene1Icon;
	TextView scene1Text;
	ImageView scene2Icon;
	TextView scene2Text;
	ImageView last1Icon;
	TextView last1Text;
	ImageView last2Icon;
	TextView last2Text;
	ImageView last3Icon;
	TextView last3Text;
	View rootView;

	public CongratulationHolder(GiftBoxView giftBox, Context context) {
		this.giftBox = giftBox;
		// Inflated with no parent, so the root keeps no container layout params; it is later added
		// straight to the window manager.
		rootView = giftBox.inflater.inflate(R.layout.congratulation_alert,
				null);
		welcomeText = (TextView) rootView.findViewById(R.id.welcomID);
		moneyIcon = (ImageView) rootView.findViewById(R.id.moneyID);
		decibelText = (TextView) rootView.findViewById(R.id.decibel);
		decibelLayout = (LinearLayout) rootView.findViewById(R.id.decibel_rel);
		goldIcon = (ImageView) rootView.findViewById(R.id.goldID);
		goldText = (TextView) rootView.findViewById(R.id.gold);
		// Each slot is an included layout with the same child ids, so the lookup goes through the
		// slot container first to pick the right image and text.
		scene1Icon = (ImageView) rootView.findViewById(R.id.img_sc1).findViewById(R.id.congratulation_img);
		scene1Text = (TextView) rootView.findViewById(R.id.img_sc1).findViewById(R.id.congratulation_txt);
		scene2Icon = (ImageView) rootView.findViewById(R.id.img_sc2).findViewById(R.id.congratulation_img);
		scene2Text = (TextView) rootView.findViewById(R.id.img_sc2).findViewById(R.id.congratulation_txt);
		last1Icon = (ImageView) rootView.findViewById(R.id.img_last1).findViewById(R.id.congratulation_img);
		last1Text = (TextView) rootView.findViewById(R.id.img_last1).findViewById(R.id.congratulation_txt);
		last2Icon = (ImageView) rootView.findViewById(R.id.img_last2).findViewById(R.id.congratulation_img);
		last2Text = (TextView) rootView.findViewById(R.id.img_last2).findViewById(R.id.congratulation_txt);
		last3Icon = (ImageView) rootView.findViewById(R.id.img_last3).findViewById(R.id.congratulation_img);
		last3Text = (TextView) rootView.findViewById(R.id.img_last3).findViewById(R.id.congratulation_txt);
		confirmButton = (ImageView) rootView.findViewById(R.id.cglComfirmBtn);		
		
		giftBox.giftView = rootView;	
		CommonUtils.logWithTag("gx_GiftBox", "msgView   礼物Holder=" + giftBox.giftView);
		// Reverse order: index 0 is the last3 slot. bindGifts walks gifts newest first, so the
		// newest gift lands in last3, and a lone gift uses index 1, the last2 slot.
		giftBox.nameTexts =  new TextView[]{last3Text,last2Text,last1Text};
		giftBox.iconViews = new ImageView[] {last3Icon,last2Icon,last1Icon};
		// Likewise scene2 is index 0, so with exactly two gifts the newer lands in scene2 and the
		// older in scene1.
		giftBox.contentTexts = new TextView[]{scene2Text,scene1Text};
		giftBox.contentIcons = new ImageView[]{scene2Icon,scene1Icon};
		
	}
}
