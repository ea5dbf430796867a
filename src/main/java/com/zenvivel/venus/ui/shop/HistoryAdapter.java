/*
 * Adapts exchange-history records to list rows, one record per row, recycling row views through a
 * HistoryItemHolder stored as the view's tag. Each bind rewrites the checkbox tag and background
 * from the record and the fragment's editMode, and CheckboxClickListener later reads and toggles
 * that tag.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.ItemsGetrbuylist;

/**
 * 历史记录adapter
 * 
 */
class HistoryAdapter extends BaseListAdapter<ItemsGetrbuylist.ItemsGetrbuylistDataItems> {
	final ExchangeHistoryFragment fragment;

	HistoryAdapter(ExchangeHistoryFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryItemHolder holder = null;
		// A new view is inflated only when no recycled one is offered; recycled views reuse the
		// holder saved in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.mall_exchange_history, null);
			holder = new HistoryItemHolder(fragment, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HistoryItemHolder) convertView.getTag();
		}

		ItemsGetrbuylist.ItemsGetrbuylistDataItems into = getItem(position);
		// 用于存放商品ID.
		holder.checkBox.setTag("uncheck," + into.id_);

		holder.nameText.setText(into.fullitemname);

		// moneytype 1 selects 元宝 as the unit and any other value 分贝, e.g. 30 with type 2 shows
		// "30分贝".
		holder.priceText.setText(into.totalmoney + (into.moneytype == 1 ? "元宝" : "分贝"));

		// Only the first detail entry's content is shown; an empty detail list clears the text so
		// a recycled row keeps none of its old description.
		if (into.detail.size() > 0)
			holder.descText.setText(into.detail.get(0).content);
		else
			holder.descText.setText("");

		new ImageLoader(fragment.getContext()).load(into.photo).placeholder(0).into(holder.imageView);

		if (fragment.editMode) {// 是否编辑状态，让单元格对应的ImageView的背景进行切换与显示.
			holder.checkBox.setBackgroundResource(R.drawable.store_checkbox_no);
		} else {
			// Background resource 0 removes the drawable, hiding the checkbox outside edit mode.
			holder.checkBox.setBackgroundResource(0);
		}

		return convertView;
	}

}
