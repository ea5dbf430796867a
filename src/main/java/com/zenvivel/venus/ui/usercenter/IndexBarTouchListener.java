/*
 * Turns touches on the vertical letter bar into jumps in the friends list. The touch height picks
 * one of 28 letters; the list scrolls to that letter's section start while a large letter is
 * shown. Lifting or cancelling the touch hides the letter and restores the bar's background.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.MotionEvent;
import android.view.View;

import com.zenvivel.venus.R;

class IndexBarTouchListener implements View.OnTouchListener {
    final FriendsListActivity activity;

    IndexBarTouchListener(FriendsListActivity owner) {
        activity = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The bar height is split into 28 cells. On a 560 px bar a touch at y 100 gives 100 / 560
        // * 28 = 5, so letter index 5; touches past either end are clamped to 0 or 27.
        float height = activity.indexButton.getHeight();
        float f = event.getY();
        // 索引条平均分为 28 格
        float result = f / height / 0.035714287F;
        // 限制索引在 0 到 27 之间
        int index = (int) result < 0 ? 0 : Math.min((int) result, 27);
        // 字母对应index为[表示#
        String titleName = String.valueOf(activity.alphabet.charAt(index));

        titleName = "[".equals(titleName) ? "#" : "↑".equals(titleName) ? "客服"
                : titleName;
        int position = activity.indexer.getPositionForSection(index);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.indexButton
                        .setBackgroundResource(R.drawable.zimu_2);
                activity.toastLayout.setVisibility(View.VISIBLE);
                activity.toastText.setText(titleName);
                activity.listView.setSelection(position);
                break;
            case MotionEvent.ACTION_MOVE:
                activity.toastText.setText(titleName);
                activity.listView.setSelection(position);
                break;
            // Any action other than down or move, such as up or cancel, ends the lookup.
            default:
                activity.indexButton
                        .setBackgroundResource(R.drawable.zimu);
                activity.toastLayout.setVisibility(View.GONE);

        }
        // Returning true keeps the bar receiving the rest of the touch gesture.
        return true;
    }
}
