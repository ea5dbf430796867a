package com.zenvivel.venus.ui.channel;

import android.content.Intent;

import com.zenvivel.venus.ui.gankv3.FmActivity;

/**
 * The comments of a channel program (extra "extra_topic_id"): the channel comment screen
 * (FmActivity with its GankDetailFragment), which reads the program as its question id and sends
 * new comments with fmcomments/create.
 */
public class ChannelCommentActivity extends FmActivity {

    @Override
    protected void initContent() {
        Intent intent = getIntent();
        if (intent != null && !intent.hasExtra("question_id")) {
            intent.putExtra("question_id", intent.getIntExtra("extra_topic_id", -1));
        }
        super.initContent();
    }
}
