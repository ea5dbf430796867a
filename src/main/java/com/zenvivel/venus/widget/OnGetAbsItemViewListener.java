/*
 * Callback that builds or recycles the view for one AbsListView item, given the item, convertView,
 * parent and position.
 */
package com.zenvivel.venus.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public interface OnGetAbsItemViewListener {
    View getItemView(AbsListView gridView, Object obj, View convertView,
                     ViewGroup parent, int position);
}
