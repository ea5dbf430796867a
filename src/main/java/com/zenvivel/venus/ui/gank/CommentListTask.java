package com.zenvivel.venus.ui.gank;

import android.content.Context;

import com.zenvivel.venus.model.CommentsGetcommentlist;
import com.zenvivel.venus.utli.ApiRequest;

/** One page of FashionEntertainmentGankActivity's comments (comments/getcommentlist); a refresh replaces the list. */
class CommentListTask extends ApiRequest<CommentsGetcommentlist> {
    final FashionEntertainmentGankActivity activity;
    final boolean refresh;

    CommentListTask(Context context, FashionEntertainmentGankActivity activity, boolean refresh) {
        super(context);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onSuccess(CommentsGetcommentlist result) {
        activity.commentAdapter.update(refresh, result.getData().comments);
        activity.commentAdapter.setMaxId(result.getData().getMaxid());
        activity.listView.completeLoad();
    }
}
