/*
 * Click handler that submits an app comment of type 2 through the owning GankActivity.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class TypeTwoClickListener implements View.OnClickListener {
    final GankActivity owner;

    TypeTwoClickListener(GankActivity gankActivity) {
        this.owner = gankActivity;
    }

    @Override
    public void onClick(View v) {
        owner.submitAppComment(2);
    }
}
