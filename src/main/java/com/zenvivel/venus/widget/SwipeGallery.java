/*
 * Gallery whose items come from a list through SwipeGalleryAdapter and an OnGetItemViewListener,
 * and which takes over the touch stream once a horizontal move passes 20 px. setDataSource creates
 * the adapter, setOnGetItemViewListener installs it, and setEntries appends to the same list.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.Gallery;

import java.util.ArrayList;

/**
 * 
 * 画廊支持垂直列表中依然左右滑动
 * 
 */
public class SwipeGallery extends Gallery {
	private ArrayAdapter<?> adapter;
	private ArrayList entries;
	private int touchStartX;

	OnGetItemViewListener itemViewListener;

	public SwipeGallery(Context context) {
		super(context);
	}

	/**
	 * Appends to the list entries
	 * 
	 * @param entries
	 */
	public <T> void setEntries(ArrayList<T> entries) {
		// Requires setDataSource first, since entries is null until then. Appending alone does not
		// refresh; call notifyDataChanged.
		this.entries.addAll(entries);
	}

	public <T> void setDataSource(ArrayList<T> dataSource) {
		this.entries = dataSource;
		adapter = new SwipeGalleryAdapter(this, getContext(), 0, dataSource);
	}

	public void notifyDataChanged() {

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void setOnGetItemViewListener(OnGetItemViewListener l) {
		this.itemViewListener = l;
		// The adapter is installed here, so a data source must already be set or a null adapter is
		// passed.
		setAdapter(adapter);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = (int) ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			// Intercepting past 20 px from the down point keeps the gallery swiping inside a
			// vertical list, e.g. down at x 100 and a move to 125 intercepts.
			if (Math.abs(x - touchStartX) > 20.0F)
				return true;

			break;
		}

		return super.onInterceptTouchEvent(ev);
	}
}
