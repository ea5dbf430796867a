package com.zenvivel.venus.widget;

import android.view.View;

/** Row clicks of an {@link HDListFragment} list and the end of the list being reached. */
public interface ItemListener {
	void onItemClick(HDListFragment fragment, View view, int position);

	boolean onItemLongClick(HDListFragment fragment, View view, int position);

	void onItemEnd(HDListFragment fragment);
}
