/*
 * Caches one ranking row's views so that ImpactListFragment.getItemView can rebind a recycled row
 * without looking them up again.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

class ImpactViewHolder {
	RelativeLayout layout;
	HDPortrait avatarView;
	TextView firstNumText;
	TextView secondNumText;
	TextView lengthUnitText;
	TextView rankingText;
	
	final ImpactListFragment owner;
	
	ImpactViewHolder(ImpactListFragment owner){
		this.owner=owner;
	}
}
