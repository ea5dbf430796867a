/*
 * Supplies the list's empty view. Each call builds a new ImageView on the owner's activity showing
 * the nodate drawable, so nothing is cached between calls.
 */
package com.zenvivel.venus.ui.argue;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class NoDataEmptyView implements EmptyViewProvider {
    final SystemMessageFragment owner;
    NoDataEmptyView(SystemMessageFragment owner)
    {
        this.owner = owner;
    }

	@Override
	public View getEmptyView(AbsListView parent) {
        ImageView node = new ImageView(owner.activity);
        node.setImageResource(R.drawable.nodate);
        return node; 
	}
}
