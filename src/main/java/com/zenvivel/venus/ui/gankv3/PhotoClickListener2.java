/*
 * Click handler that asks the owning TopicListFragment2 to show the photo of the topic this
 * listener was created for.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Tps;

class PhotoClickListener2 implements View.OnClickListener
{
    final Common$Tps tps;

    final TopicListFragment2 owner;

    PhotoClickListener2(TopicListFragment2 owner, Common$Tps topics)
    {
        this.owner=owner;
        tps = topics;
    }

    @Override
    public void onClick(View view)
    {
        owner.showPhoto(tps.photo);
    }
}
