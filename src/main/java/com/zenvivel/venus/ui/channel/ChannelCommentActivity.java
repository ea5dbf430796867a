package com.zenvivel.venus.ui.channel;

import android.content.Intent;

import com.zenvivel.venus.ui.gankv3.FmActivity;

/**
 * The comments of a channel program (extra "extra_topic_id"): the channel comment screen
 * (FmActivity with its GankDetailFragment), which reads the program as its question id of type 21,
 * lists its comments with argues/getatlistpeer and sends new ones with fmcomments/create.
 */
public class ChannelCommentActivity extends FmActivity {

    @Override
    protected void initContent() {
        Intent intent = getIntent();
        if (intent != null && !intent.hasExtra("question_id")) {
            intent.putExtra("question_id", intent.getIntExtra("extra_topic_id", -1));
        }
        // Type 21 is a channel program: its comments are listed and sent as program comments.
        if (intent != null && !intent.hasExtra("question_type")) {
            intent.putExtra("question_type", 21);
        }
        super.initContent();
    }
}
