/*
 * Shows the full photo of one list entry through TagGankFragment.showPhoto when its picture is
 * tapped.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvivel.venus.model.Common$Tps;

class PhotoClickListener5 implements OnClickListener {
    final TagGankFragment fragment;
    final Common$Tps tps;

    PhotoClickListener5(TagGankFragment fragment, Common$Tps tps) {
        this.fragment = fragment;
        this.tps = tps;
    }

    @Override
    public void onClick(View v) {
        fragment.showPhoto(tps.photo);
    }
}
