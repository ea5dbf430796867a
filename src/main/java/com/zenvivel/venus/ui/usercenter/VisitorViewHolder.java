/*
 * Holds the views of one visitor row, so VisitorAdapter looks them up only once, plus the owning
 * fragment. FollowTask later changes friendIcon through it.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

class VisitorViewHolder {
    HDPortrait portrait;
    TextView nameView;
    ImageView vipIcon;
    TextView dateView;
    ImageView friendIcon;
	final RecentVisitorsFragment fragment;
	
	VisitorViewHolder(RecentVisitorsFragment CommentListFragmentGank) {
		this.fragment = CommentListFragmentGank;
	}
	
	
    
}
