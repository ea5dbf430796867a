/*
 * Adapter for the header's user grid. It reports one row whenever it holds any users, and each row
 * shows four cells. getView inflates the cell layout once, reuses its UserGridRowHolder through
 * the view tag, and binds each cell by absolute index position * 4 + i.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.UsercenterGetnewuser;

class UserGridAdapter extends BaseListAdapter<UsercenterGetnewuser.UsercenterGetnewuserDataUsers>
{
    final TopicListFragment2 owner;

    UserGridAdapter(TopicListFragment2 owner, Context context) {
        super(context);
        this.owner=owner;
    }

    @Override
    public int getCount() {
        // No users gives zero rows, so the grid draws nothing. Any other count gives exactly one
        // row, so users past the fourth are never shown.
        if (items.size() <= 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserGridRowHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(
                    owner.getActivity()).inflate(R.layout.dynamic_gridview_cell, null, false);
            holder = new UserGridRowHolder(owner,convertView);
            convertView.setTag(holder);
        } else {
            holder = (UserGridRowHolder) convertView.getTag();
        }

        for (int i = 0; i < 4; i++) {
            int index=position * 4 +i;
            if (index
                    < items.size()) {
                // Reads through owner.userAdapter instead of its own items; the two are the same
                // instance when this adapter is the fragment's userAdapter.
                holder.bind(index,
                        owner.userAdapter.getItem(index));
            } else {
                // Indices past the list bind null: with three users, index 3 gets null.
                holder.bind(index, null);
            }

        }

        return convertView;
    }
}
