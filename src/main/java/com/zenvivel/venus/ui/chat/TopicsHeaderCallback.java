/*
 * Fills the message list's header image from the topic-ad reply. On success the header is made
 * visible and, when a first item exists with a non-empty picture, that item is stored as the
 * fragment's topicsData. Its picture is loaded into the header, and a TopicsHeaderClickListener is
 * attached that later reads topicsData through this callback. Otherwise, and on any error, the
 * header view is removed from the list.
 */
package com.zenvivel.venus.ui.chat;

import android.support.v4.app.Fragment;
import android.view.View;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.TopicsTpad;
import com.zenvivel.venus.model.TopicsTpad.TopicsTpadData;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.ArrayList;

class TopicsHeaderCallback extends ApiAsyncTask<TopicsTpad> {
    final ChatFragment owner;

    TopicsHeaderCallback(final ChatFragment owner, final Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(final TopicsTpad data) {
        super.onSuccess(data);
        // Visibility is set before the data is checked, so the header turns visible even in the
        // branch that then removes it.
        owner.headerImage.setVisibility(View.VISIBLE);

        final ArrayList<TopicsTpadData> datas = data.data;

        // For a screen 1080 pixels wide, the picture is resized to 1080 by 150 pixels.
        final int screenWidth = owner.getResources().getDisplayMetrics().widthPixels;
        // The checks short-circuit from left to right, so get(0) is only read once the list is
        // known to be non-empty and the first item is known to be non-null.
        if (datas != null && datas.size() > 0 && datas.get(0) != null && datas.get(0).picture.length() > 0) {
            owner.topicsData = datas.get(0);

            // The main-thread assertion runs only when this callback is on a different thread from
            // onActivityCreated().
            if (owner.ownerThreadId != Thread.currentThread().getId()) {
                owner.checkMainThread();
            }

            new ImageLoader(owner.getHostState()).load(datas.get(0).picture).resize(screenWidth, 150)
                    .placeholder(owner.getResources().getDrawable(R.drawable.home_translucent_black)).into(owner.headerImage);
            // The listener receives this callback rather than the data, so it reads
            // owner.topicsData when the click happens.
            owner.headerImage.setOnClickListener(new TopicsHeaderClickListener(this));
        } else {
            owner.messageList.removeHeaderView(owner.headerImage);
        }
    }

    @Override
    protected void onError(final int code, final String message) {
        super.onError(code, message);
        owner.messageList.removeHeaderView(owner.headerImage);
    }
}
