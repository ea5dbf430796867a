/*
 * Confirm button listener for the tag dialog. It takes the trimmed text from the fragment's
 * tagInput, moves the check icon to the custom slot, writes the text there as that slot's label,
 * and sets it as the activity's topic tag.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.DialogInterface;
import android.view.View;

class TagDialogPositiveListener implements DialogInterface.OnClickListener {
    final GankTitleFragment owner;

    TagDialogPositiveListener(GankTitleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String tag = owner.tagInput.getText().toString().trim();
        // An empty or whitespace-only entry changes nothing: no tag is set and the current
        // selection stays.
        if (!"".equals(tag)) {
            // the custom tag sits in the slot right after the listed tags
            int customIndex = owner.tagList == null ? 0 : Math.min(owner.tagList.size(), 3);
            if (owner.selectedTag >= 0)
                owner.tagHolders[owner.selectedTag].icon.setVisibility(View.INVISIBLE);
            owner.selectedTag = customIndex;
            owner.tagHolders[customIndex].icon.setVisibility(View.VISIBLE);
            owner.tagHolders[customIndex].label.setText(tag);
            ((PostGankActivity) owner.getActivity()).setTopicTag(tag);
        }
    }
}
