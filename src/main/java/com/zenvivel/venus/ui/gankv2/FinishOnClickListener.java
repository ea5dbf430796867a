/*
 * Click handler that finishes the activity hosting the fragment reached through the reject
 * listener's owner chain.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final RejectP2pClickListener parent;

    FinishOnClickListener(RejectP2pClickListener parent) {

        this.parent = parent;
    }

    public void onClick(View v) {
        parent.owner.owner.getActivity().finish();
    }
}
