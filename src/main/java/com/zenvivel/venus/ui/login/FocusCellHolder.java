/*
 * Binds one list row of the follow-suggestion grid, which holds three FocusItemHolder slots side
 * by side. The adapter calls bindRow once for each slot, passing the item's absolute index. The
 * column is the index modulo 3, and the check state comes from the activity's checkStates list at
 * that same index.
 */
package com.zenvivel.venus.ui.login;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FeedsGetpushlist.FeedsGetpushlistDataLists;

class FocusCellHolder {

	final CompleteFucosActivity activity;

	public FocusItemHolder[] items;

	public FocusCellHolder(CompleteFucosActivity activity, View itemView) {
		this.activity = activity;
		// The slot count is fixed at three and must match both the three item views in
		// complete_focus_cell and the modulo in bindRow.
		this.items = new FocusItemHolder[3];
		this.items[0] = new FocusItemHolder(activity, itemView.findViewById(R.id.complete_focus_cell_item1));
		this.items[1] = new FocusItemHolder(activity, itemView.findViewById(R.id.complete_focus_cell_item2));
		this.items[2] = new FocusItemHolder(activity, itemView.findViewById(R.id.complete_focus_cell_item3));
		this.items[2].setHighlight(true);
	}

	public void bindRow(int position, FeedsGetpushlistDataLists row) {
		// For example, index 7 is in row 2, so it goes to column 7 % 3 = 1, the middle slot.
		int column = position % 3;
		if (row != null) {
			this.items[column].setHidden(false);
			// The account id goes to the portrait only when extraType is 0; otherwise 0 is passed
			// with the avatar.
			this.items[column].portrait.loadImage(activity.extraType == 0 ? row.getAccountid() : 0,
					row.getAvatar(), activity.getImageLoader());
			this.items[column].nickname.setText(row.getNickname());
			this.items[column].setFanCount(row.getFanscount());
			//将position当作focusCheckBox的id
			items[column].focusCheck.setId(position);
			// The id is set before setChecked because setChecked can fire the change listener, and
			// that listener passes this button on to the activity.
			this.items[column].focusCheck.setChecked(activity.checkStates.get(position));
		} else {
			this.items[column].setHidden(true);
		}
	}
}
