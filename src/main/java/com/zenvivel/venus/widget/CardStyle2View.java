/*
 * Inflates the card_style2 layout through LayoutHolder and exposes its child views as public
 * fields, so callers fill in the portrait, badge, texts and status icons directly. Each field is
 * looked up once in the constructor and then stays fixed for the life of the holder.
 */
package com.zenvivel.venus.widget;

import android.view.View;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;

public class CardStyle2View extends LayoutHolder
{
	public HDPortrait portraitView;
	public TextView badgeView;
	public ImageView badgePoint;

	public TextView titleView;
	public TextView contentView;
	public TextView timeView;
	public ImageView notifyIcon;
	public ImageView identifyIcon;
	public ImageView talkingIcon;

	public CardStyle2View(Context context)
	{
		// The superclass call must come first, because every lookup below reads the view it
		// inflated. Each cast assumes the layout declares that id with that view type, or a
		// ClassCastException is thrown; an id missing from the layout leaves its field null.
		super(context, R.layout.card_style2);

		portraitView = ((HDPortrait)this.getLayoutView().findViewById(R.id.card2_icon_view));
		badgeView = ((TextView)this.getLayoutView().findViewById(R.id.card2_badge_view));
		badgePoint = ((ImageView)this.getLayoutView().findViewById(R.id.card2_badge_point));
		titleView = ((TextView)this.getLayoutView().findViewById(R.id.card2_title_view));
		contentView = ((TextView)this.getLayoutView().findViewById(R.id.card2_content_view));
		timeView = ((TextView)this.getLayoutView().findViewById(R.id.card2_time_view));
		notifyIcon = ((ImageView)this.getLayoutView().findViewById(R.id.item_notify));
		identifyIcon = ((ImageView)this.getLayoutView().findViewById(R.id.identify));
		talkingIcon = ((ImageView)this.getLayoutView().findViewById(R.id.card2_talking));
	}

	/**
	 * Returns the same inflated view on every call and never inflates a new one.
	 */
	public View createView() {
		return getLayoutView();
	}
}
