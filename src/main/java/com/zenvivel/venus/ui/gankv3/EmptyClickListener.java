/*
 * A click listener with an empty body; setting it consumes taps on a view without doing anything
 * else.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

/* 屏蔽讨论listView父级布局点击事件 */
class EmptyClickListener implements View.OnClickListener{
    final CommentAdapter2 adapter;
    EmptyClickListener(CommentAdapter2 adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {

    }
}
