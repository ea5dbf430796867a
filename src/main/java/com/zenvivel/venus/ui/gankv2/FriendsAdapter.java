/*
 * Builds list rows for user search results on the shared square_search_list_item layout, showing
 * each user's avatar and nickname. A SearchViewHolder is created on first inflation and stored as
 * the row's tag. It is reused when the list hands back a recycled view.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FriendsSearch;
import com.zenvivel.venus.widget.HDPortrait;

class FriendsAdapter extends BaseListAdapter<FriendsSearch.FriendsSearchDataResult> {

	/**
	 * Nickname query that performSearch sets; loadFriends sends it with every page request.
	 */
	public String keywords;

	final SearchFragment owner;
	
	public FriendsAdapter(SearchFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		SearchViewHolder holder = null;
		if (v == null) {
			holder = new SearchViewHolder(owner);
			v = LayoutInflater.from(owner.getActivity()).inflate(
					R.layout.square_search_list_item, null);
			holder.avatarView = (HDPortrait) v
					.findViewById(R.id.square_search_item_iv);
			holder.titleView = (TextView) v
					.findViewById(R.id.square_search_item_tv);
			v.setTag(holder);
		} else {
			holder = (SearchViewHolder) v.getTag();
		}
		FriendsSearch.FriendsSearchDataResult item = getItem(position);

		holder.avatarView.setVisibility(android.view.View.VISIBLE);
		holder.titleView.setText(item.getNickname());
		// Casts the hosting activity to BaseActivity for its image loader, so the fragment must be
		// hosted by a BaseActivity.
		holder.avatarView.loadImage(item.getAvatar(), ((BaseActivity) owner.getActivity())
				.getImageLoader());

		return v;
	}
	
}
