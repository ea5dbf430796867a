/*
 * Click handler that submits an app comment of type 1 through the owning GankActivity.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class TypeOneClickListener implements View.OnClickListener {
    final GankActivity owner;

    TypeOneClickListener(GankActivity gankActivity) {
        this.owner = gankActivity;
    }

    @Override
    public void onClick(View v) {
        owner.submitAppComment(1);
    }
}
