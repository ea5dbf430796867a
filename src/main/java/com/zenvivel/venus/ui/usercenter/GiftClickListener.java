/*
 * Handles a tap on one gift bubble button. It disables the button, drops the bubble from the
 * activity's lists and plays a burst animation on the button. Unless a pick-all is in progress, it
 * also sends the pickup for the slot's type. It then shows the gain text and updates the bubble
 * and click counters. When the last bubble is gone, it either refills the bubbles from the
 * remaining counts or requests more picking items. The burst is wrapped in GiftAnimationEndTask,
 * whose removeOverlay removes the button from bubbleLayer.
 */
package com.zenvivel.venus.ui.usercenter;

import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDImageView;

class GiftClickListener
    implements android.view.View.OnClickListener
{

    final UsercenterGiftActivity activity;

    final HDImageView imageView;

    final Button button;

    final GiftSlot slot;

    GiftClickListener(UsercenterGiftActivity activity, Button button, GiftSlot slot, HDImageView imageView)
    {
        super();
        this.activity = activity;
        this.button = button;
        this.slot = slot;
        this.imageView = imageView;
    }

    public void onClick(View view)
    {
        AnimationDrawable burst;
        FrameAnimationTask animationTask;
        // Disabled first, so a second tap during the burst cannot repeat the pickup or lower
        // bubbleCount twice.
        button.setEnabled(false);
        activity.bubbleItems.remove(slot);
        activity.bubbleButtons.remove(button);
        burst = new AnimationDrawable();
        burst.addFrame(activity.getResources().getDrawable(R.drawable.fx_bubble001), 100);
        burst.addFrame(activity.getResources().getDrawable(R.drawable.fx_bubble002), 100);
        burst.addFrame(activity.getResources().getDrawable(R.drawable.fx_bubble003), 100);
        burst.addFrame(activity.getResources().getDrawable(R.drawable.fx_bubble004), 100);
        burst.addFrame(activity.getResources().getDrawable(R.drawable.fx_bubble005), 100);
        burst.addFrame(activity.getResources().getDrawable(R.drawable.fx_bubble006), 100);
        burst.addFrame(activity.getResources().getDrawable(R.drawable.fx_bubble007), 100);
        burst.addFrame(activity.getResources().getDrawable(R.drawable.fx_bubble008), 100);
        // A transparent final frame leaves the button blank for its last 100 ms; the eight bubble
        // frames plus this one make the burst 900 ms long.
        burst.addFrame(new ColorDrawable(0), 100);
        animationTask = new GiftAnimationEndTask(this, burst);
        // While pickingAll is set, the slot's own request is skipped and only the burst, the gain
        // text and the counters run.
        if(!activity.pickingAll)
        {
            switch(slot.type)
            {
            // Types 1 and 2 are picked up directly by type and id; types 3 and 4 instead record a
            // spot and go through onBubbleClick.
            case 1:
            case 2:
                activity.pickupById(slot.type, slot.id);
                break;

            case 3:
				int leftX = imageView.getLeft();
				int leftY = imageView.getTop();
				// The spot is 12 px left of and 14 px above the image's top-left corner, the same
				// offset GiftFlyAnimationListener uses; an image at (100, 200) gives (88, 186).
				Point leftSpot = new Point(leftX-12, leftY-14);
				activity.leftBubblePositions.add(leftSpot);
				activity.onBubbleClick(slot.type);
                break;

            case 4:
            	int rightX = imageView.getLeft();
            	int rightY = imageView.getTop();
            	Point rightSpot = new Point(rightX-12, rightY-14);
            	// Type 4 stores its spot in the right list instead of the left one.
            	activity.rightBubblePositions.add(rightSpot);
            	activity.onBubbleClick(slot.type);
                break;
            }
            activity.pickingAll = false;
        }
        button.setBackgroundDrawable(animationTask);
        animationTask.start();
        activity.showGainText(imageView, slot, true, new Point(0, 0));
        activity.bubbleCount = activity.bubbleCount - 1;
        activity.clickCount = activity.clickCount + 1;
        // Acts only on the last bubble. Any remaining wenhao, ham or item count refills the
        // bubbles; otherwise more items are requested only while lastPage is 0.
        if (activity.bubbleCount == 0)
            if (activity.wenhaoCount + activity.hamCount + activity.itemCount > 0)
                activity.resetBubbles();
            else if (activity.lastPage == 0)
                activity.requestPickingItems(activity.accountId);
    }
}
