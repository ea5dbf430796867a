/*
 * List adapter for VoteMoreFragment that shows voters five per row: each list position is one
 * channel_member_layout row whose five slots are filled through ChannelMembersHolder.bindMember.
 */
package com.zenvivel.venus.ui.gankv3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.TopicsRadiovotemoreaccounts;

class VoteMoreAdapter extends
		BaseListAdapter<TopicsRadiovotemoreaccounts.TopicsRadiovotemoreaccountsDataAccounts> {
	final VoteMoreFragment fragment;

	VoteMoreAdapter(VoteMoreFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The row count is the item count divided by five, rounded up: 12 items give (12-1)/5+1 =
		// 3 rows, and an empty list gives 0.
		if (items.size() <= 0) {
			return 0;
		}
		return ((items.size() - 1) / 5) + 1;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelMembersHolder holder = null;
		View targetView = null;
		// Rows are recycled through the view tag, so a holder is created only for a newly inflated
		// view.
		if (convertView == null) {
			targetView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.channel_member_layout, null);
			holder = new ChannelMembersHolder(fragment, targetView);
			targetView.setTag(holder);
		} else {
			targetView = convertView;
			holder = (ChannelMembersHolder) targetView.getTag();
		}

		// Slot i of a row maps to item position*5+i, and slots past the last item get null; for
		// example, row 2 with 12 items binds items 10 and 11, then null for 12 to 14.
		for (int i = 0; i < 5; i++) {
			int index = position * 5 + i;
			if (index < items.size()) {
				holder.bindMember(index,
						fragment.itemsAdapter.getItem(index));
			} else {
				holder.bindMember(index, null);
			}
		}
		return targetView;
	}
}
