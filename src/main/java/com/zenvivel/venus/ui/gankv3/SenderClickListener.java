/*
 * Click handler on a topic row's author name that opens the user center for the sender's account
 * id, using the owning fragment's activity.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.utli.CommonUtils;

class SenderClickListener implements View.OnClickListener {
    final Common$Tps tps;

    final TopicListFragment2 owner;

    SenderClickListener(TopicListFragment2 owner, Common$Tps tps) {
        this.owner=owner;
        this.tps = tps;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.openUserCenter(owner.getActivity(), tps.sentby.accountid);
    }
}
