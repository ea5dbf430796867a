/*
 * Click handler for one vote option in the header fragment. It acts like a radio button that can
 * also be cleared: every option is first reset to the plain colour with no left drawable, and then
 * the clicked option is highlighted unless it was already selected.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

class OptionToggleClickListener implements View.OnClickListener {
    final GankHeaderFragment parent;
    private int position;

    public OptionToggleClickListener(GankHeaderFragment parent, int position) {

        this.parent = parent;
        this.position = position;
    }

    public void onClick(View v) {
        for (TextView textView : parent.voteViews) {
            textView.setTextColor(parent.getResources().getColor(R.color.g2));
            CommonUtils.setLeftDrawable(parent.getActivity(), 0, textView);
        }

        // selectedVote is -1 when nothing is chosen. Clicking the chosen option again clears it
        // and leaves every option plain; for example, with 2 selected, a click on 2 gives -1 and a
        // click on 0 gives 0.
        boolean unSelect = false;
        if (parent.selectedVote != -1) {
            if (parent.selectedVote == position) {
                parent.selectedVote = -1;
                unSelect = true;
            }
        }
        if (!unSelect
                && (parent.selectedVote == -1 || parent.selectedVote != position)) {
            parent.voteViews.get(position).setTextColor(
                    parent.getResources().getColor(R.color.blue));
            CommonUtils
                    .setLeftDrawable(
                            parent.getActivity(),
                            R.drawable.com_qianggang_selected,
                            parent.voteViews.get(position));
            parent.selectedVote = position;
        }
    }
}
