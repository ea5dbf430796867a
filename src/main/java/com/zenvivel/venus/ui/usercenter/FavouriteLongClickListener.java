/*
 * Turns a long press on a favourite row into a confirm dialog whose positive button deletes that
 * favourite.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.zenvivel.venus.base.PopupConfig;

class FavouriteLongClickListener implements AdapterView.OnItemLongClickListener {
    final FavouriteFragment favouriteFragment;

    FavouriteLongClickListener(FavouriteFragment fragment) {
        this.favouriteFragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int listPosition, long id) {
        if (listPosition < favouriteFragment.getListView().getHeaderViewsCount()) {
            // Returning false leaves header long presses unconsumed.
            return false;
        }
        // Converts the list position to an adapter index; with one header, list position 3 becomes
        // item 2.
        final int position = listPosition - favouriteFragment.getListView().getHeaderViewsCount();
        PopupConfig config = new PopupConfig();
        config.setNegativeText("是否将此语音泡泡从收藏列表删除");
        config.setPositiveListener(new FavouriteDeleteClickListener(this, position));
        if (favouriteFragment.activity != null) {
            // The dialog is stored on the fragment so FavouriteDeleteClickListener can cancel it;
            // without an activity, the dialog from an earlier press is kept.
            favouriteFragment.dialog = favouriteFragment.activity.createDialog(config);
        }
        if (favouriteFragment.dialog != null && !favouriteFragment.dialog.isShowing()) {
            favouriteFragment.dialog.show();
        }
        return true;
    }
}
