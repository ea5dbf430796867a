/*
 * Builds list rows for channel search results on the square_searchfm_list_item layout, with an
 * avatar, a numbered title and a subtitle naming the item's chief. Views are recycled through an
 * FmViewHolder kept in each row's tag.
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
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.widget.HDPortrait;

class FmAdapter extends BaseListAdapter<Common.FmItem> {

	/**
	 * Query text that performSearch sets and loadFm sends as the keywords of each request.
	 */
	public String keywords;
	
	final SearchFragment owner;
	
	public FmAdapter(SearchFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		FmViewHolder holder = null;
		if (v == null) {
			holder = new FmViewHolder(this);
			v = LayoutInflater.from(owner.getActivity()).inflate(
					R.layout.square_searchfm_list_item, null);
			holder.avatarView = (HDPortrait) v
					.findViewById(R.id.square_search_item_iv);
			holder.titleView = (TextView) v
					.findViewById(R.id.square_search_item_tv);
			holder.subtitleView = (TextView)v.findViewById(R.id.square_search_item_tv2);
			v.setTag(holder);
		} else {
			holder = (FmViewHolder) v.getTag();
		}
		Common.FmItem item = getItem(position);

		holder.avatarView.setVisibility(android.view.View.VISIBLE);
		// The title joins the number and the title with a dot, so fmnumber 12 and title "Jazz"
		// give "12.Jazz".
		holder.titleView.setText(item.fmnumber + "." + item.getTitle());


		holder.subtitleView.setText("抬长："+item.chief.nickname);
		// Casts the hosting activity to BaseActivity for its shared image loader, so the fragment
		// must sit in a BaseActivity.
		holder.avatarView.loadImage(item.getIcon(),((BaseActivity) owner.getActivity())
				.getImageLoader());

		return v;
	}

}
