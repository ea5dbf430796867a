/*
 * Supplies GankDetailFragment's list with its empty view: a centered no-data image.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class NoDataViewFactory implements EmptyViewProvider {

    final GankDetailFragment owner;
    
    NoDataViewFactory(GankDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public View getEmptyView(AbsListView parent) {
        // Returns null when the fragment is detached, since there is no context to build the view
        // from.
        if (owner.getActivity() == null) {
            return null;
        }
        ImageView v = new ImageView(owner.getActivity());
        v.setImageResource(R.drawable.nodate);
        v.setScaleType(ScaleType.CENTER);
        return v;
    }

}
