/*
 * Caches the row views of one FM ranking entry; they are filled once when FmRankingsFragment
 * inflates a row and reused through the view tag.
 */
package com.zenvivel.venus.ui.argue;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

public class FmRankingItemHolder {
	public HDPortrait avatar;
	public TextView nickname;
	public TextView powerValue;
	public TextView rank;
	public TextView fmRankText;
	public ImageView topThreeIcon;
	final FmRankingsFragment owner;

	public FmRankingItemHolder(FmRankingsFragment owner) {
		this.owner = owner;
	}
}
