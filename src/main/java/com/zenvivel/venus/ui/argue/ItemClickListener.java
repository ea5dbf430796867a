package com.zenvivel.venus.ui.argue;

import android.view.View;

/**
 * Passes its fixed label to the owner's showPhoto on every tap.
 */
class ItemClickListener implements View.OnClickListener {

    final TopicsListFragment owner;
    final String label;

    ItemClickListener(TopicsListFragment owner, String label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        owner.showPhoto(label);
    }
}
