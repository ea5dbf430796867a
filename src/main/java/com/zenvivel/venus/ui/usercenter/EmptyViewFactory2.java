/*
 * Supplies RecentVisitorsFragment's list with an empty-state view: an ImageView showing
 * com_tg_nojoin, scaled with FIT_CENTER.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class EmptyViewFactory2 implements EmptyViewProvider {
    final RecentVisitorsFragment fragment;
 
    EmptyViewFactory2(RecentVisitorsFragment owner) {
        this.fragment = owner;
    }
 
    @Override
    public View getEmptyView(AbsListView list) {
        // A new view is built on each call, using the fragment's current activity as its context.
        ImageView imageView = new ImageView(this.fragment.getActivity());
        imageView.setImageResource(R.drawable.com_tg_nojoin);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }
}
