/*
 * Opens a screen for a feed home entry when its view is tapped, choosing the target from the
 * entry's resource type.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$FeedHomeInfo;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;

class FeedHomeClickListener implements View.OnClickListener {

    final GankFeedBinder owner;
    final Common$FeedHomeInfo info;

    FeedHomeClickListener(GankFeedBinder owner, Common$FeedHomeInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Resource types 101 to 103 open ClassifySecondActivity with classify_pk as its "id"
        // extra. Every other type opens TagGankActivity with the entry's id and detail tag. The
        // first branch replaces the empty intent, while the default branch fills it in.
        switch (info.resourcetype) {
            case 101:
            case 102:
            case 103:
                intent = new Intent(owner.getActivity(),
                        ClassifySecondActivity.class);
                intent.putExtra("id", R.id.classify_pk);
                break;
            default:
                intent.setClass(owner.getActivity(), TagGankActivity.class);
                intent.putExtra("tagID", info.id_);
                intent.putExtra("tagType", info.detail.tag);
                break;
        }
        owner.startActivity(intent);
    }
}
