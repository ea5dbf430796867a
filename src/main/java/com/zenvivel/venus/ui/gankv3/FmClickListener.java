/*
 * Click handler that opens the channel of the topic's fminfo id, using the owning fragment's
 * activity as context; one instance is made for each bound topic row.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.utli.CommonUtils;

class FmClickListener implements View.OnClickListener {
    final Common$Tps tps;

    final TopicListFragment2 owner;

    FmClickListener(TopicListFragment2 owner, Common$Tps tps) {
        this.owner=owner;
        this.tps = tps;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.openChannel(owner.getActivity(), tps.fminfo.id_);
    }

}
