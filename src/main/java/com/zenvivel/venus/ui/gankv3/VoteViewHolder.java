/*
 * Holds the title, more link and content container of one gank_vote_layout item, looked up once by
 * id so GankVoteFragment.showVotes can fill the title and add member rows to the container.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;

class VoteViewHolder {
	final GankVoteFragment fragment;

	TextView titleText;
	TextView moreText;
	LinearLayout contentLayout;

	public VoteViewHolder(GankVoteFragment fragment, View itemView) {
		this.fragment = fragment;

		this.titleText = (TextView) itemView.findViewById(R.id.vote_title_id);
		this.moreText = (TextView) itemView.findViewById(R.id.vote_more_id);

		this.contentLayout = (LinearLayout) itemView
				.findViewById(R.id.vote_content_id);
	}
}
