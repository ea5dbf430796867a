/*
 * Opens the channel with id fminfo.id_ from the owning fragment's activity when a topic row's
 * forum label is tapped.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.utli.CommonUtils;

class ForumClickListener2 implements View.OnClickListener {

    final Common$Tps tps;
    final NearbyTopicsFragment owner;

    ForumClickListener2(NearbyTopicsFragment owner, Common$Tps tps) {
        this.owner = owner;
        this.tps = tps;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openChannel(owner.getActivity(), tps.fminfo.id_);
    }
}
