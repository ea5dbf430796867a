/*
 * Set on a topic row's picture; on tap it passes the topic's photo string to the owning fragment's
 * setTitleText.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Tps;

class PhotoClickListener implements View.OnClickListener {

    final Common$Tps tps;
    final NearbyTopicsFragment owner;

    PhotoClickListener(NearbyTopicsFragment owner, Common$Tps tps) {
        this.owner = owner;
        this.tps = tps;
    }

    @Override
    public void onClick(View v) {
        owner.setTitleText(tps.photo);
    }
}
