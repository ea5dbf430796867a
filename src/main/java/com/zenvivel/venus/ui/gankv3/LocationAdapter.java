/*
 * List adapter that shows each location sort item's name as one text row in the location selector.
 * It reuses row views by caching the row's TextView as the view's tag.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;

import java.util.List;

class LocationAdapter extends BaseListAdapter<LocationSortItem> {
    final LocationSelectorActivity activity;

    public LocationAdapter(LocationSelectorActivity activity, Context context, List items) {
        super(context, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text;
        if (convertView == null) {
            // Inflated without a parent, so the layout params on the root of location_item_layout
            // are not applied.
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.location_item_layout, null);
            text = (TextView) convertView.findViewById(R.id.location_item_text);
            // Caching the TextView as the tag lets the else branch fetch it from a recycled row
            // without another findViewById.
            convertView.setTag(text);
        } else {
            text = (TextView) convertView.getTag();
        }
        text.setText(((LocationSortItem) getItem(position)).name);
        return convertView;
    }
}
