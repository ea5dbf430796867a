/*
 * Handles the highlight filter checkbox. Any toggle stops the playing voice, resets the shared
 * cursor to 0 and scrolls to the top, so a later auto-play begins at row 0 of the new list. It
 * then records the filter and reloads with both flags set.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;
import android.widget.CompoundButton;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.utli.CommonUtils;

class CommentFilterCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
    private final AbstractCommentPlayerFragment owner;

    CommentFilterCheckListener(AbstractCommentPlayerFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        owner.bubblePlaying = false;
        AbstractCommentPlayerFragment.position = 0;
        owner.listView.smoothScrollToPosition(AbstractCommentPlayerFragment.position);
        PlayerManager.getInstance().stopByTag("bubble");
        owner.showOnlyHighlight = isChecked;
        if (isChecked)
        {
            owner.loadHighlightComments(true, true);
            owner.filterCheckBox.setSelected(true);
            CommonUtils.showToast(owner.getActivity(), "仅显示精彩评论");
        } else
        {
            owner.loadAllComments(true, true);
            owner.filterCheckBox.setSelected(false);
            // Only the unchecked branch makes commentContainer visible; the checked branch leaves
            // its visibility unchanged.
            owner.commentContainer.setVisibility(View.VISIBLE);
            CommonUtils.showToast(owner.getActivity(), "显示全部评论");
        }

    }
}
