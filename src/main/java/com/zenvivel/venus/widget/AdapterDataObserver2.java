/*
 * Relays adapter data events to a HorizontalListView: a change sets its dataChanged flag under the
 * list's lock, an invalidation resets the list, and both then redraw and relayout it.
 */
package com.zenvivel.venus.widget;

import android.database.DataSetObserver;

class AdapterDataObserver2 extends DataSetObserver {
	final HorizontalListView list;

	AdapterDataObserver2(HorizontalListView list) {
		this.list = list;
	}

	@Override
	public void onChanged() {
		synchronized (list) {
			list.dataChanged = true;
		}
		list.invalidate();
		list.requestLayout();
	}

	@Override
	public void onInvalidated() {
		list.reset();
		list.invalidate();
		list.requestLayout();
	}
}
