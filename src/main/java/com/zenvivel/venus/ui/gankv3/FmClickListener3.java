/*
 * Opens the channel named in one list entry's fminfo when its "from" line is tapped;
 * TagGankFragment creates one per row.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.utli.CommonUtils;

class FmClickListener3 implements OnClickListener {
    final TagGankFragment fragment;
    final Common$Tps tps;

    FmClickListener3(TagGankFragment fragment, Common$Tps tps) {
        this.fragment = fragment;
        this.tps = tps;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openChannel(fragment.getActivity(), tps.fminfo.id_);
    }
}
