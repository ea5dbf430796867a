/*
 * Holds the child views of one ranking row so getItemView can refill a recycled row without
 * repeated lookups; it is stored as the row view's tag.
 */
package com.zenvivel.venus.ui.argue;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

public class RankingViewHolder{

	public RelativeLayout rowLayout;
	public HDPortrait avatar;
	public TextView nickname;
	public TextView powerValue;
	public ImageView changeIcon;
	public TextView rankValue;
	public TextView typeText;
	final ListenPowerRankingsFragment outer;
	public RankingViewHolder(ListenPowerRankingsFragment outerClass){
		
		outer = outerClass;
	}
	
}
