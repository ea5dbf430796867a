/*
 * Holds the views of one comment row or of the photo header: the header fills photo and playView,
 * rows fill voiceView, and both fill portrait, nicknameText and dataText.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.HDVoice;

class PhotoCommentViewHolder
{
    HDPortrait portrait;
    TextView nicknameText;
    TextView dataText;
    ImageView photo;
    HDSimplePlayView playView;
    HDVoice voiceView;
    final GankDetailFragment owner;
    
    PhotoCommentViewHolder(GankDetailFragment owner)
    {
        super();
        this.owner = owner;
    }
}
