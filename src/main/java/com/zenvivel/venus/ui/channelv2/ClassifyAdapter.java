/*
 * Lays category items out three to a list row. The adapter reports rows rather than items, and
 * each row view binds three consecutive items through ClassifyRowHolder, hiding the cells past the
 * end.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmGetcategory;

class ClassifyAdapter extends BaseListAdapter<FmGetcategory.FmGetcategoryData> {
    final ChannelClassifyActivity activity;

    ClassifyAdapter(ChannelClassifyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if (items.size() <= 0) {
            return 0;
        } else {
            // Rounds up to whole rows: 7 items give (7-1)/3+1 = 3 rows, the last holding one item,
            // while 6 items give 2 rows.
            return (items.size() - 1) / 3 + 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ClassifyRowHolder classifyRowHolder;
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.channel_classify_list_cell, null, false);
            classifyRowHolder = new ClassifyRowHolder(activity, convertView);
            convertView.setTag(classifyRowHolder);
        } else {
            classifyRowHolder = (ClassifyRowHolder) convertView.getTag();
        }

        // Row 2 covers data indexes 6, 7 and 8. With 7 items, indexes 7 and 8 are bound as null,
        // so those two cells hide.
        for (int index = 0; index < 3; index ++) {
            int datasourceIndex = position * 3 + index;

            if (datasourceIndex < items.size()) {
                FmGetcategory.FmGetcategoryData classifyItem = activity.categoryLoader.getItem(datasourceIndex);
                classifyRowHolder.bindCell(datasourceIndex, classifyItem);
            } else {
                classifyRowHolder.bindCell(datasourceIndex, null);
            }
        }
        return convertView;
    }
}
