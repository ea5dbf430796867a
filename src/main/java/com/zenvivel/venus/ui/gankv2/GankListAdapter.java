/*
 * Adapter that hands every row to the owner's getItemView with that position's item, so the
 * fragment draws all rows.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.adapter.BaseListAdapter;

public class GankListAdapter extends BaseListAdapter {
    final GankBaseListFragment owner;
    
    public GankListAdapter(GankBaseListFragment  gankBaseListFragment , Context context) {
        super(context);
        this.owner = gankBaseListFragment ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return owner.getItemView(position, convertView, parent, getItem(position));
    }
}
