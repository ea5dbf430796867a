/*
 * Forwards each click on the view it is attached to into the fragment's openReplyTool, which opens
 * the reply tool overlay.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;
import android.view.View.OnClickListener;

class BottomButtonListener implements OnClickListener {
    final PostGankFragment host;

    BottomButtonListener(PostGankFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.openReplyTool();
    }
}
