/*
 * Grid adapter for the photo list that packs three photos into each list row. Each row view
 * carries a PhotoRowHolder, and getView binds row p to item indexes 3p, 3p+1 and 3p+2.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.UsercenterPhotolist.UsercenterPhotolistDataData;

class PhotoGridAdapter extends BaseListAdapter<UsercenterPhotolistDataData> {

    final UserPhotolistActivity activity;

    PhotoGridAdapter(final UserPhotolistActivity _activity, final Context context) {
        super(context);
        activity = _activity;
    }

    // three photos per row
    @Override
    public int getCount() {
        // Rounds up: 7 photos give (7 - 1) / 3 + 1 = 3 rows, and an empty list gives 0.
        return items.size() <= 0 ? 0 : (items.size() - 1) / 3 + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoRowHolder holder = null;

        if (convertView == null) {
            convertView = activity.layoutInflater.inflate(R.layout.photo_list_item, null, false);
            holder = new PhotoRowHolder(activity, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoRowHolder) convertView.getTag();
        }

        // Slots past the end get a null item, which hides that cell; e.g. with 7 photos, row 2
        // binds index 6 and hides indexes 7 and 8.
        for (int j = 0; j < 3; j++) {
            int itemIndex = position * 3 + j;
            if (itemIndex < items.size()) {
                holder.bind(itemIndex, activity.photoAdapter.getItem(itemIndex));
            } else {
                holder.bind(itemIndex, null);
            }
        }
        return convertView;
    }
}
