/*
 * Handles a tap on one vote tag while the tag container is visible. It toggles that tag as the
 * selected vote and copies its text to the summary view. It then slides the container on the y
 * axis from 0 to -1 over 800 ms while the header slides from 1 to 0. TagSelectAnimationListener
 * swaps in the summary when the slide ends.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

class TagSelectClickListener implements View.OnClickListener {

    final GetGankStep2Fragment parent;
    private int position;

    public TagSelectClickListener(GetGankStep2Fragment parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Once the container is gone, taps are ignored; during the slide it is still visible, so
        // taps are still handled.
        if (parent.voteContainer.getVisibility() != View.GONE) {
            // Every tag is first reset to the plain color with no icon, so at most one tag looks
            // selected.
            for (TextView tv : parent.voteViews) {
                tv.setTextColor(parent.getResources().getColor(R.color.g2));
                CommonUtils.setLeftDrawable(parent.getActivity(), 0, tv);
            }
            boolean deselect = false;
            // Tapping the selected tag clears selectedVote to -1, while tapping any other tag
            // marks it and stores its position. For example, with 2 selected, tapping 2 gives -1
            // and tapping 3 gives 3.
            if (parent.selectedVote != -1 && parent.selectedVote == position) {
                parent.selectedVote = -1;
                deselect = true;
            }
            if (!deselect && (parent.selectedVote == -1 || parent.selectedVote != position)) {
                parent.voteViews.get(position).setTextColor(parent.getResources().getColor(R.color.blue));
                CommonUtils.setLeftDrawable(parent.getActivity(), R.drawable.com_qianggang_selected, parent.voteViews.get(position));
                parent.selectedVote = position;
            }
            // The summary takes the tapped tag's text in both cases.
            parent.voteShowView.setText(parent.voteViews.get(position).getText().toString());
            TranslateAnimation animation = parent.createTranslateAnimation(0f, 0f, 0f,
                    -1f, 800, 0, true);
            parent.voteContainer.startAnimation(animation);
            parent.slideHeader(1f, 0f);
            animation.setAnimationListener(new TagSelectAnimationListener(this));
        }
    }
}
