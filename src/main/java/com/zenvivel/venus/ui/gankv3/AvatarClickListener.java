/*
 * Opens the user center for the account that sent the topic when the topic row's sender text is
 * tapped, using the fragment's host activity.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.utli.CommonUtils;

class AvatarClickListener implements View.OnClickListener {

    final GankTopicsFragment owner;
    final Common$Tps topic;

    AvatarClickListener(GankTopicsFragment from, Common$Tps topic) {
        this.owner = from;
        this.topic = topic;
    }


    @Override
    public void onClick(View v) {
        CommonUtils.openUserCenter(
                owner.getActivity(), topic.sentby.accountid);
    }
}
