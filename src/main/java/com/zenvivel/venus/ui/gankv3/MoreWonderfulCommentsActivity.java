package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.venus.ui.gankv2.GankActivity;

/**
 * The featured comments of a topic ("question_id", "question_type"): the topic screen titled
 * 精彩评论, whose comment list then leaves out its section headers (CommentAdapter2).
 */
public class MoreWonderfulCommentsActivity extends GankActivity {

    @Override
    protected void onCreateContent() {
        if (getIntent().getStringExtra("question_title") == null) {
            getIntent().putExtra("question_title", "精彩评论");
        }
        super.onCreateContent();
    }
}
