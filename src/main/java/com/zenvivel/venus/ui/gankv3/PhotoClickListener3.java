/*
 * Passes the topic's photo string to the fragment's setTitleText when the row's picture is tapped,
 * using the topic captured when the row was bound.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Tps;

class PhotoClickListener3 implements View.OnClickListener {

    final GankTopicsFragment owner;
    final Common$Tps topic;

    PhotoClickListener3(GankTopicsFragment owner, Common$Tps topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        owner.setTitleText(
                topic.photo);
    }
}
