/*
 * Opens the user center for the author of the tapped topic, passing the topic's sentby accountid
 * and the owning fragment's activity to CommonUtils.openUserCenter.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.utli.CommonUtils;

class AuthorClickListener implements View.OnClickListener {

    final Common$Tps tps;
    final NearbyTopicsFragment owner;

    AuthorClickListener(NearbyTopicsFragment owner, Common$Tps tps) {
        this.owner = owner;
        this.tps = tps;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openUserCenter(owner.getActivity(), tps.sentby.accountid);
    }
}
