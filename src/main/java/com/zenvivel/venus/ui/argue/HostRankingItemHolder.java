/*
 * Caches the row views of one host ranking entry; they are filled once when HostRankingsFragment
 * inflates a row and reused through the view tag.
 */
package com.zenvivel.venus.ui.argue;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

public class HostRankingItemHolder {
	public HDPortrait avatar;
	public TextView nickname;
	public TextView powerValue;
	public TextView rank;
	public TextView pointsText;
	public ImageView topThreeIcon;
	final HostRankingsFragment owner;

	public HostRankingItemHolder(HostRankingsFragment owner) {
		this.owner = owner;
	}
}
