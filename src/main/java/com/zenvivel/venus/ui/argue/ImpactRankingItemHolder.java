/*
 * Caches the views of one impact ranking row, including the layout whose background marks the
 * rank. ImpactRankingsFragment fills it once and reuses it through the view tag.
 */
package com.zenvivel.venus.ui.argue;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

public class ImpactRankingItemHolder {

	public RelativeLayout meLayout;
	public HDPortrait avatar;
	public TextView nickname;
	public TextView powerValue;
	public ImageView changeIcon;
	public TextView rankValue;
	public TextView ucType;

	final ImpactRankingsFragment owner;

	public ImpactRankingItemHolder(
			ImpactRankingsFragment owner) {
		this.owner = owner;
	}
}
