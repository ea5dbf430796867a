/*
 * Builds text-only list rows for question search results on the square_search_list_item layout,
 * hiding the avatar and showing the question text. Besides the rows, the adapter carries the
 * paging and cursor values that ArguesSearchCallback stores and loadQuestions reads back.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.ArguesSearch;
import com.zenvivel.venus.widget.HDPortrait;

class QuestionAdapter extends BaseListAdapter<ArguesSearch.ArguesSearchDataQuestions> {

	/**
	 * Question text that performSearch sets and loadQuestions sends as the query.
	 */
	public String keywords;
	
	final SearchFragment owner;
	
	public QuestionAdapter(SearchFragment owner, Context context) {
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
		ArguesSearch.ArguesSearchDataQuestions item = getItem(position);
		// No image is loaded for questions, so the avatar view is removed from the layout rather
		// than left empty.
		holder.avatarView.setVisibility(android.view.View.GONE);
		holder.titleView.setText(item.getQuestion());

		return v;
	}
}
