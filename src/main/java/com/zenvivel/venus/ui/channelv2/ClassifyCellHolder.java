/*
 * Wraps one of the three cells in a category row and handles taps on its button. The row binder
 * tags the button with the item's data index. A tap records that category's id, name and colour on
 * the activity, and when isClassifyType is set it also opens ChannelClassifyDetailActivity with
 * that category's title and id.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;

class ClassifyCellHolder implements View.OnClickListener {
    final ChannelClassifyActivity activity;
    private View view;
    public ImageView icon;
    public TextView titleView;
    public Button downButton;
    public TextView numView;

    public ClassifyCellHolder(ChannelClassifyActivity activity, View view) {
        this.activity = activity;

        this.view = view;
        icon = (ImageView) view.findViewById(R.id.channel_classify_icon);
        numView = (TextView) view.findViewById(R.id.channel_classify_num);
        titleView = (TextView) view.findViewById(R.id.channel_classify_title);
        downButton = (Button) view.findViewById(R.id.channel_classify_downview);
        downButton.setOnClickListener(this);
    }

    public void setHighlighted(boolean hightlighted) {
    }

    public void setHidden(boolean hidden) {
        // INVISIBLE rather than GONE keeps the empty cell's space, so the cells of a short last
        // row stay in their columns.
        view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    // 选中所点分类，浏览模式下打开该分类的频道列表
    @Override
    public void onClick(View v) {
        // The tag is the absolute data index set by ClassifyRowHolder.bindCell, not the column, so
        // it indexes categoryLoader directly.
        int index = (Integer)v.getTag();

        activity.categoryLoader.refresh();
        activity.categoryId = activity.categoryLoader.getItem(index).id_;
        activity.classifyName = activity.categoryLoader.getItem(index).category;
        activity.classifyColor = activity.categoryLoader.getItem(index).color;

        if (activity.isClassifyType) {
            Intent intent = new Intent(activity, ChannelClassifyDetailActivity.class);
            intent.putExtra("title", activity.categoryLoader.getItem(index).category);
            intent.putExtra("classify_id", activity.categoryLoader.getItem(index).id_);
            activity.startActivity(intent);
        }
    }
}
