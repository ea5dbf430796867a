/*
 * Caches one reward row's views so that InviteAwardAdapter can rebind a recycled row without new
 * lookups.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

class InviteAwardViewHolder {
	ImageView photoView;
	TextView nameText;
	TextView demandText;
	TextView defineButton;
	final InviteAwardAdapter owner;
	
	InviteAwardViewHolder(InviteAwardAdapter owner){
		this.owner=owner;
	}
}
