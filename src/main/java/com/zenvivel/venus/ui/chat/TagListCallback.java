/*
 * Handles the account's saved-tag response. It hides the progress view and shows the edit area.
 * Every entry flagged itaged 1 becomes a selected tag view in both selection lists, so
 * fillTagViews can place these tags first. Whether the request succeeds or fails, random tags are
 * then requested with refresh off, and that request builds the tag layout.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.model.UtagsGetutags;
import com.zenvivel.venus.utli.ApiAsyncTask;

class TagListCallback extends ApiAsyncTask<UtagsGetutags> {
    final ChatTagFragment fragment;

    TagListCallback(ChatTagFragment outer, Context context) {
        super(context);
        this.fragment = outer;
    }

    @Override
    protected void onSuccess(UtagsGetutags result) {
        super.onSuccess(result);
        fragment.progressLayout.setVisibility(View.GONE);
        fragment.editLayout.setVisibility(View.VISIBLE);
        // result.data must be non-null here; an empty list adds no selections.
        if (result != null && result.data.list.size() > 0) {
            fragment.tagsData = result.data;
            for (int i = 0; i < fragment.tagsData.list.size(); i++) {
                // Each entry's own flag decides whether it becomes a selected tag.
                if (fragment.tagsData.list.get(i).itaged == 1) {
                    UtagsGetutags.UtagsGetutagsDataList temp = fragment.tagsData.list.get(i);
                    TextView tagView = fragment.createTagView(true);
                    tagView.setText(temp.utname);
                    tagView.setId(temp.id_);
                    fragment.selectedViews.add(tagView);
                    fragment.selectedIds.add(String.valueOf(temp.id_));
                }
            }
        }
        fragment.requestRandomTags(false);
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        fragment.requestRandomTags(false);
    }
}
