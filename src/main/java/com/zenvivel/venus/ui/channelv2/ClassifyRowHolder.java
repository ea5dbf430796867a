/*
 * Holds the three cell holders of one category row and binds data into them. bindCell receives an
 * absolute data index and uses its remainder by 3 to pick the column. It tags that cell's button
 * with the index for ClassifyCellHolder's click handler, and it hides the cell when given null.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FmGetcategory;

class ClassifyRowHolder {
    final ChannelClassifyActivity activity;
    public ClassifyCellHolder[] cells;

    public ClassifyRowHolder(ChannelClassifyActivity activity, View itemView) {
        this.activity = activity;
        cells = new ClassifyCellHolder[3];
        cells[0] = new ClassifyCellHolder(activity, itemView.findViewById(R.id.channel_classify_list_cell_layout));
        cells[1] = new ClassifyCellHolder(activity, itemView.findViewById(R.id.channel_classify_list_cell_layout1));
        cells[2] = new ClassifyCellHolder(activity, itemView.findViewById(R.id.channel_classify_list_cell_layout2));

        cells[2].setHighlighted(true);
    }

    public void bindCell(int rowIndex, FmGetcategory.FmGetcategoryData channel) {
        // Index 7 maps to column 1, the middle cell of row 2.
        int index = rowIndex % 3;
        if (channel != null && channel instanceof FmGetcategory.FmGetcategoryData) {
            cells[index].setHidden(false);
            cells[index].downButton.setTag(rowIndex);

            cells[index].titleView.setText(channel.category);

            cells[index].numView.setVisibility(activity.isClassifyType ? View.VISIBLE : View.VISIBLE);
            cells[index].numView.setText(String.valueOf(channel.num));

            // The icon marks the category whose name equals activity.classifyName, the selection
            // that ClassifyCellHolder records on click. With no selection, every icon stays
            // hidden.
            if (activity.classifyName != null) {
                cells[index].icon.setVisibility(activity.classifyName.equals(channel.category) ? View.VISIBLE : View.INVISIBLE);
            } else {
                cells[index].icon.setVisibility(View.INVISIBLE);
            }
        } else {
            cells[index].setHidden(true);
        }
    }
}
