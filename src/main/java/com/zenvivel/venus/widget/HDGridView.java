package com.zenvivel.venus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.List;

/** A GridView whose cells come from an {@link OnGetAbsItemViewListener}, over a plain list. */
public class HDGridView extends GridView {

	OnGetAbsItemViewListener itemViewListener;

	public HDGridView(Context context) {
		super(context);
	}

	public HDGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnGetItemViewListener(OnGetAbsItemViewListener listener) {
		this.itemViewListener = listener;
	}

	@SuppressWarnings("rawtypes")
	public void setDataSource(List entries) {
		setAdapter(new GridViewAdapter(this, getContext(), 0, entries));
	}
}
