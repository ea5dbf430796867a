/*
 * Holds the views of one user slot in the follow grid: portrait, nickname, follower count and
 * follow check box. It lets FocusCellHolder fill, hide or show that slot.
 */
package com.zenvivel.venus.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDPortrait;

class FocusItemHolder {
	public HDPortrait portrait;
	public TextView nickname;
	public TextView number;
	public CheckBox focusCheck;

	final CompleteFucosActivity activity;

	private View itemView;

	/**
	 * The check-box listener is attached once, when the holder is built, so later setChecked calls
	 * during rebinding also reach the activity.
	 */
	public FocusItemHolder(CompleteFucosActivity activity, View itemView) {
		this.activity = activity;
		this.itemView = itemView;
		this.portrait = (HDPortrait) itemView.findViewById(R.id.complete_focus_item_portrait_view);
		this.nickname = (TextView) itemView.findViewById(R.id.complete_focus_item_nickname_view);
		this.number = (TextView) itemView.findViewById(R.id.complete_focus_item_number_view);
		this.focusCheck = (CheckBox) itemView.findViewById(R.id.complete_focus_item_focus_check);
		//给checkBox设置onCheckedChangeListener,point到FocusCheckedListener的onCheckedChangeListener里处理checked事件
		this.focusCheck.setOnCheckedChangeListener(new FocusCheckedListener(this, activity));
	}

	public void setHighlight(boolean highlight) {
	}

	public void setHidden(boolean hidden) {
		// INVISIBLE keeps the hidden slot's space, so a partly filled last row keeps its items in
		// their columns.
		this.itemView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
	}

	public void setFanCount(int count) {
		// The count is shown followed by a fixed Chinese suffix, for example 12 becomes
		// "12人已关注Ta".
		this.number.setText(count + "人已关注Ta");
	}
}
