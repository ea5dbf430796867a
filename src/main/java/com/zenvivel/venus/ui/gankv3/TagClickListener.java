/*
 * Opens TagGankActivity for a topic's first tag with request code 159, so the result comes back to
 * TopicListFragment.onActivityResult.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.model.Common$Tps;

class TagClickListener implements View.OnClickListener {

    final TopicListFragment owner;
    final Common$Tps tps;
    
    TagClickListener(TopicListFragment owner, Common$Tps tps) {
        this.owner = owner;
        this.tps = tps;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(),
                TagGankActivity.class);
        intent.putExtra("tagID", tps.id_);
        // tag.get(0) relies on getItemView attaching this listener only when the tag list is
        // non-empty.
        intent.putExtra("tagType", tps.tag.get(0));
        owner.startActivityForResult(intent, 159);
    }
}
