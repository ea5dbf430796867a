/*
 * Click handler for a topic row's "from" text; it opens the channel whose id is the topic's
 * fminfo.id_, using the owning fragment's activity as the context.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.utli.CommonUtils;

class ForumClickListener implements View.OnClickListener {

    final TopicListFragment owner;
    final Common$Tps tps;
    
    ForumClickListener(TopicListFragment owner, Common$Tps tps) {
        this.owner = owner;
        this.tps = tps;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openChannel(owner.getActivity(),
                tps.fminfo.id_);
    }
}
