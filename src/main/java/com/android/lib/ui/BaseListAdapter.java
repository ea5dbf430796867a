package com.android.lib.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are {@link ItemView}s made by the subclass; each row view keeps its
 * item view as tag.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final ArrayList<T> data = new ArrayList<T>();

    protected abstract ItemView<T> createItemView();

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView<T> itemView;
        if (convertView == null) {
            itemView = createItemView();
            convertView = itemView.createView(position);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView<T>) convertView.getTag();
        }
        itemView.bindView(getItem(position), position, getCount());
        return convertView;
    }
}
