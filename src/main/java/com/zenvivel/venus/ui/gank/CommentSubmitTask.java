package com.zenvivel.venus.ui.gank;

import android.content.Context;

import com.zenvivel.venus.model.CommentsComment;
import com.zenvivel.venus.utli.ApiRequest;

/** A comment of FashionEntertainmentGankActivity was posted (comments/comment): the list reloads with it. */
class CommentSubmitTask extends ApiRequest<CommentsComment> {
    final FashionEntertainmentGankActivity activity;

    CommentSubmitTask(Context context, FashionEntertainmentGankActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(CommentsComment result) {
        activity.loadComments(true, activity.order, activity.filterAccountId);
    }
}
