/*
 * Opens TagGankActivity for a question's first top tag, passing the question id as "tagID" and
 * that tag as "tagType". getItemView attaches it only when ttag has at least one element, so
 * get(0) has an element to read then.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenvivel.venus.model.SubjectsGetquestionlist.SubjectsGetquestionlistDataQuestions;
import com.zenvivel.venus.ui.gankv3.TagGankActivity;

class TagClickListener implements OnClickListener {

    TagClickListener(SubjectActivity activity, SubjectsGetquestionlistDataQuestions qt) {
        this.activity = activity;
        this.qt = qt;
    }

    final SubjectActivity activity;
    final SubjectsGetquestionlistDataQuestions qt;

    @Override
    public void onClick (View v) {
        Intent intent = new Intent(activity, TagGankActivity.class);
        intent.putExtra("tagID", qt.id_);
        intent.putExtra("tagType", qt.ttag.get(0));
        activity.startActivity(intent);
    }

}
