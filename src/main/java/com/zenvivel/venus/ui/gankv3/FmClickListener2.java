/*
 * Opens the channel whose id is stored in the topic's fminfo when a topic row's source line is
 * tapped, using the fragment's host activity.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.utli.CommonUtils;

class FmClickListener2 implements View.OnClickListener {

    final GankTopicsFragment owner;
    final Common$Tps topic;

    FmClickListener2(GankTopicsFragment from,
                     Common$Tps topic) {
        this.owner = from;
        this.topic = topic;
    }


    @Override
    public void onClick(View v) {
        CommonUtils.openChannel(owner.getActivity(), topic.fminfo.id_);
    }
}
