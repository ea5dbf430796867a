package com.zenvivel.venus.base;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;

/** The views of one comment row (layout list_item) of the BaseActivity2 screens, kept as its tag. */
public class CommentItemHolder {
    public final Context context;
    public RelativeLayout extraInfo;
    public TextView label, floorLabel, leftName, rightName, rightLabel;
    public TextView listenPower, impactPower, listenPowerText, impactPowerText;
    public HDPortrait leftPortrait, rightPortrait;
    public HDVoice leftVoice, rightVoice;

    public CommentItemHolder(Context context) {
        this.context = context;
    }
}
