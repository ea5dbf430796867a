/*
 * Opens the gallery at the fragment's position when the header photo is tapped, but only if the
 * host listener is set.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

class PortraitClickListener implements android.view.View.OnClickListener
{
    final GankDetailFragment owner;
    
    PortraitClickListener(GankDetailFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        if (owner.listener != null)
        {
            owner.listener.openPhotoGallery(owner.position);
        }
    }
}
