/*
 * Supplies the empty-state view for the question list: a new ImageView showing com_tg_nojoin,
 * stretched with FIT_XY, built on each call from the fragment's activity.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class QuestionsEmptyViewProvider implements EmptyViewProvider {
    final QuestionsFragment fragment;

    QuestionsEmptyViewProvider(QuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getEmptyView(AbsListView listView) {
        ImageView img = new ImageView(fragment.activity);
        img.setImageResource(R.drawable.com_tg_nojoin);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        return img;
    }
}
