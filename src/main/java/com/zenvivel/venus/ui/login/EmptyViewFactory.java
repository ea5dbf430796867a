/*
 * Supplies the placeholder view shown when the third-party friend list has no rows.
 */
package com.zenvivel.venus.ui.login;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class EmptyViewFactory implements EmptyViewProvider {
    
    final ThridFriendAddActivity activity;
    
    EmptyViewFactory(ThridFriendAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getEmptyView(AbsListView parent) {
        // Every call builds a new ImageView. FIT_XY stretches the com_tg_nojoin image to whatever
        // size the list gives it and ignores its aspect ratio.
        ImageView emptyView = new ImageView(activity);
        emptyView.setImageResource(R.drawable.com_tg_nojoin);
        emptyView.setScaleType(ImageView.ScaleType.FIT_XY);
        return emptyView;
    }
    
}
