/*
 * Holds the views of one follow grid cell and toggles following for the user whose id sits in the
 * tapped view's tag. Each tap keeps the fragment's followedIds list in step with the call made.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDPortrait;

class FollowHolder implements View.OnClickListener {
	final TopicListFragment2 owner;
	private View itemView;
	HDPortrait avatar;
	TextView nicknameText;
	TextView locationText;
	Button followButton;

	public FollowHolder(TopicListFragment2 owner, View view) {
		this.owner = owner;
		itemView = view;
		avatar = (HDPortrait) view.findViewById(R.id.dynamic_grid_avatar);
		nicknameText = (TextView) view
				.findViewById(R.id.dynamic_grid_nickname);
		locationText = (TextView) view
				.findViewById(R.id.dynamic_grid_location);
		followButton = (Button) view.findViewById(R.id.dynamic_grid_guanzhu);
		followButton.setOnClickListener(this);
	}

	public void setVisible(boolean vis) {
		itemView.setVisibility(vis ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer id set elsewhere, because a missing tag fails on unboxing. An
		// id already in followedIds is unfollowed and its first match removed; otherwise it is
		// followed and appended. For example, [7] with id 7 becomes [].
		int id = (Integer) v.getTag();
		for (int i = 0; i < owner.followedIds.size(); i++) {
			if (owner.followedIds.get(i) == id) {
				TopicListFragment2.followUser(owner, false, id, followButton);
				owner.followedIds.remove(i);
				return;
			}
		}
		TopicListFragment2.followUser(owner, true, id, followButton);
		owner.followedIds.add(id);
	}
}
