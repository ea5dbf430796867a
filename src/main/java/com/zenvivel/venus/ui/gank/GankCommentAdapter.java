package com.zenvivel.venus.ui.gank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.adapter.PagedAdapter;
import com.zenvivel.venus.model.CommentsGetcommentlist.CommentsGetcommentlistDataComments;

/** FashionEntertainmentGankActivity's comment rows, bound by its getCommentView. */
class GankCommentAdapter extends PagedAdapter<CommentsGetcommentlistDataComments> {
    final FashionEntertainmentGankActivity activity;

    GankCommentAdapter(Context context, FashionEntertainmentGankActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return activity.getCommentView(position, convertView, parent, getItem(position));
    }
}
