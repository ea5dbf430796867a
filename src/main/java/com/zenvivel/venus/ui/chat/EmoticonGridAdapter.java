/*
 * Feeds one page of an emoticon grid. Each cell is a new square ImageView showing either a
 * drawable resource id or an image file path from the items list.
 */
package com.zenvivel.venus.ui.chat;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvivel.venus.utli.CommonUtils;

import java.util.List;

class EmoticonGridAdapter extends BaseAdapter {
    final EmoticonPanel panel;
    final List items;
    final int sizeDivisor;

    /**
     * sizeDivisor is the grid's row count. Cell side is 120 / sizeDivisor dp with integer
     * division, e.g. 3 rows give 40dp and 2 rows give 60dp.
     */
    EmoticonGridAdapter(EmoticonPanel panel, List items, int sizeDivisor) {
        this.panel = panel;
        this.items = items;
        this.sizeDivisor = sizeDivisor;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh view is built on every call. An item that is neither
        // an Integer nor a String leaves the image empty.
        ImageView imageView = new ImageView(panel.activity);
        imageView.setLayoutParams(new AbsListView.LayoutParams(
                CommonUtils.dpToPx(120 / sizeDivisor, panel.activity), CommonUtils.dpToPx(120 / sizeDivisor, panel.activity)));
        Object object = items.get(position);
        if (object instanceof Integer) {
            imageView.setImageResource(((Integer) object).intValue());
        } else if (object instanceof String) {
            imageView.setImageBitmap(BitmapFactory.decodeFile((String) object));
        }
        imageView.setTag("/smile");
        return imageView;
    }
}
