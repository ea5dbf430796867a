/*
 * Adapter for the nearby-users header grid; it reports at most one row, and each row's view shows
 * four users through a NearbyUserCellHolder.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.UsercenterGetusersnearby;

class NearbyUsersGridAdapter extends BaseListAdapter<UsercenterGetusersnearby.UsercenterGetusersnearbyDataUsers> {

    final NearbyTopicsFragment owner;

    NearbyUsersGridAdapter(NearbyTopicsFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // Reports one row when any users exist and none otherwise, so only users at indices 0–3
        // are ever bound.
        return items.size() <= 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearbyUserCellHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.dynamic_gridview_cell, null,
                    false);
            holder = new NearbyUserCellHolder(owner, convertView);
            convertView.setTag(holder);
        } else {
            holder = (NearbyUserCellHolder) convertView.getTag();
        }

        // each row shows four users
        for (int i = 0; i < 4; i++) {
            // Slots past the last user are bound with null and hidden; with three users, slot 3 is
            // hidden.
            if (position * 4 + i < items.size()) {
                holder.bindCell(position * 4 + i, owner.gridAdapter.getItem(position * 4 + i));
            } else {
                holder.bindCell(position * 4 + i, null);
            }
        }

        return convertView;
    }
}
