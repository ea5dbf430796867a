/*
 * Opens the user center for the account that sent one list entry; TagGankFragment builds one per
 * bound row, attached to the name view.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.utli.CommonUtils;

class AvatarClickListener2 implements OnClickListener {
    final TagGankFragment fragment;
    final Common$Tps tps;

    AvatarClickListener2(TagGankFragment fragment, Common$Tps tps) {
        this.fragment = fragment;
        this.tps = tps;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openUserCenter(fragment.getActivity(), tps.sentby.accountid);
    }
}
