/*
 * Routes taps on the header's like button to onUpClicked, which likes or unlikes depending on the
 * current myUp.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

class UpButtonClickListener implements android.view.View.OnClickListener
{
    final GankDetailFragment owner;
    
    UpButtonClickListener(GankDetailFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.onUpClicked();
    }
}
