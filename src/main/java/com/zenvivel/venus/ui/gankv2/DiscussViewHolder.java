/*
 * Caches the views of one discussion row so each is looked up once per inflated row. The holder is
 * stored as the row view's tag, so code that walks the list's children can recover a row's holder
 * and its position.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.CircleView;
import com.zenvivel.venus.widget.HDBubbleCircleView;

public class DiscussViewHolder {
    final GankDiscussBaseFragment fragment;
    public TextView usernameView;
    public TextView timeView;
    public TextView surplusNumView;
    public TextView voiceTimeView;
    public HDBubbleCircleView voiceView;
    public ImageView imageView;
    public CircleView voteTypeView;
    /**
     * Never set here; ScrollToVoiceRunnable compares it against a list position minus the header
     * count.
     */
    public int position;

    public DiscussViewHolder(GankDiscussBaseFragment fragment, View v) {

        this.fragment = fragment;
        usernameView = (TextView) v.findViewById(R.id.discuss_username);
        timeView = (TextView) v.findViewById(R.id.discuss_time);
        surplusNumView = (TextView) v.findViewById(R.id.surplus_discuss_num);
        voiceView = (HDBubbleCircleView) v
                .findViewById(R.id.ganker_voice);
        voiceTimeView = (TextView) v
                .findViewById(R.id.ganker_voice_time);
        imageView = (ImageView) v.findViewById(R.id.discuss_image);
        voteTypeView = (CircleView) v
                .findViewById(R.id.discuss_item_vote_type);
        // Tagging the row lets a recycled view or a scan of children get this holder back without
        // new lookups.
        v.setTag(this);
    }
}
