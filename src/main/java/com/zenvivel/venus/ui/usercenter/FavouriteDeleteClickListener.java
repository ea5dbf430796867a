/*
 * Runs when the user confirms deletion in the long-press dialog: it closes the dialog, looks up
 * the favourite at the stored adapter position and asks the fragment to cancel that favourite.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.venus.model.Common;

class FavouriteDeleteClickListener implements View.OnClickListener {
    final FavouriteLongClickListener longClickListener;
    final int position;

    FavouriteDeleteClickListener(FavouriteLongClickListener longClickListener, int position) {
        this.longClickListener = longClickListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (longClickListener.favouriteFragment.dialog != null) {
            longClickListener.favouriteFragment.dialog.cancel();
        }
        Common.FavoriteVoice fv = longClickListener.favouriteFragment.itemsAdapter
                .getItem(position);
        // Voice types 1 and 2 are identified by their question id, all others by vcid
        int id = 0;
        if (fv.voicetype != 1 && fv.voicetype != 2) {
            id = fv.vcid;
        } else {
            id = fv.questionid;
        }
        // The first argument 0 is the addcancel flag. The same position travels on to
        // FavouriteAddCallback, which removes that row on success.
        longClickListener.favouriteFragment
                .addFavourite(0, fv.questiontype, fv.voicetype, id, position);
    }
}
