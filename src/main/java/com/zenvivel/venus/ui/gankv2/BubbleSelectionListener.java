/*
 * Forwards bubble events from an HDBubbleView to the fragment's activity when one is attached.
 * Whenever a bubble update reports the bubble as not selected, it records the question id in the
 * application-wide idList.
 */
package com.zenvivel.venus.ui.gankv2;

import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.widget.BubbleListener;
import com.zenvivel.venus.widget.HDBubbleView;

public class BubbleSelectionListener implements BubbleListener {

    final AgainstFragment page;
    int bubbleId;

    public BubbleSelectionListener(AgainstFragment page, int questionid) {
        this.page = page;
        bubbleId = questionid;
    }
    @Override
    public void onBubbleSelected(HDBubbleView bv) {
        if (page.activity != null) {
            page.activity.onBubbleSelected(bv);
        }
    }

    @Override
    public void onBubbleUpdated(HDBubbleView bv, int state, boolean selected) {
        // ListenGateClickListener reads idList to decide whether to lock at once.
        if (!selected) {
            VenusApplication.getInstance().idList.add(bubbleId);
        }

        if (page.activity != null) {
            page.activity.onBubbleUpdated(bv, state, selected);
        }
    }
}
