/*
 * Draws the category column. Each row is a text cell built by the fragment and highlighted when
 * its id equals the fragment's selectedCategoryId.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmGetcategory;

class CategoryAdapter extends BaseListAdapter<FmGetcategory.FmGetcategoryData> {
	final ChannelCategoryFragment2 fragment;
	CategoryAdapter(ChannelCategoryFragment2 fragment, Context ctx) {
		super(ctx);
		this.fragment = fragment;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		// A new row gets a holder stored as its tag, and a recycled row reads that tag back. Every
		// reused view must therefore have been built here.
		if (convertView == null) {
			convertView = fragment.createCategoryItemView();
			holder = new CategoryViewHolder(fragment);
			holder.categoryText = (TextView) convertView
					.findViewById(R.id.channel_category_id);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		FmGetcategory.FmGetcategoryData category = getItem(position);

		// Selection is read from the fragment on each bind, so changing selectedCategoryId only
		// needs a redraw. The selected row gets a red fill with white text; the others get a
		// transparent fill with g3 text.
		holder.categoryText
				.setBackgroundColor(fragment.selectedCategoryId == category.id_ ? fragment.getResources()
						.getColor(R.color.red) : Color.TRANSPARENT);
		holder.categoryText
				.setTextColor(fragment.selectedCategoryId == category.id_ ? Color.WHITE : fragment.getResources()
						.getColor(R.color.g3));
		holder.categoryText.setText(category.category);
		return convertView;
	}
}
