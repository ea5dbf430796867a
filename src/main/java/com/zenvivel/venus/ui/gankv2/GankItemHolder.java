/*
 * Holds the child views of one list row in public fields, so callers can fill a row without
 * looking its views up again. Which fields are set depends on the row layout; unset ones stay
 * null. It also reacts when a row's extra panel is selected: it starts an ExpandAnimation on the
 * panel and removes the panel from the row container.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.ui.gank.AtPlayBar;
import com.zenvivel.venus.ui.gank.ExpandAnimation;
import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.ListItemExtra;
import com.zenvivel.venus.widget.ListItemExtraListener;

public class GankItemHolder implements ListItemExtraListener {

    /**
     * Index of the row this holder is currently bound to.
     */
    public int position;

    public ViewGroup container;

    public HDPortrait portrait;

    public TextView nameView;

    public TextView timeView;

    public TextView countView;

    public TextView contentView;

    public ImageView icon;

    public ImageView playIcon;

    public AtPlayBar atPlayBar;

    public HDVoice voiceView;

    public TextView stateView;

    public HDPortrait replyPortrait;

    public TextView atView;

    public HDVoice replyVoiceView;

    public HDBubbleCircleView bubbleView;

    public ViewGroup root;

    public TextView labelView, floorLabel, timeLabel, dateView, distanceView, praiseView, questionView;

    public HDPortrait leftPortrait, rightPortrait;

    public TextView leftName, rightName, leftNameView, rightNameView;

    public HDVoice leftVoice, rightVoice;

    public ImageView friendIcon, additionPic;

    // short names of the argue lists' rows (GemListFragment, NewbieListFragment, WaitingListFragment)
    public ImageView a, m;
    public TextView c, h, i, j, l, q;
    public HDPortrait d, e;
    public HDVoice f, g;

    /**
     * Acts only when container is set and still holds a view with id comment_item_extra_view.
     */
    @Override
    public void onExtraSelected(ListItemExtra listItemExtra) {
        if (container != null && container.findViewById(R.id.comment_item_extra_view) != null) {
            Animation expandAnim = new ExpandAnimation(listItemExtra, 300, 1);
            listItemExtra.startAnimation(expandAnim);
            // FoldAnimationListener receives this holder so it can work with the row's views when
            // the animation events arrive.
            expandAnim.setAnimationListener(new FoldAnimationListener(this));
            container.removeView(listItemExtra);

        }
    }
}
