/*
 * Supplies the empty-state view for a list: every call builds a new ImageView showing the
 * com_tg_nojoin drawable, scaled with FIT_CENTER, and uses the stored activity as its context.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class AllHostEmptyViewFactory implements EmptyViewProvider {

    final AllHostRecruitActivity activity;

    AllHostEmptyViewFactory(AllHostRecruitActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getEmptyView(AbsListView parent) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.com_tg_nojoin);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

}
