/*
 * List adapter for subject questions. BaseListAdapter holds the items, and each row's view is
 * built by SubjectActivity.getItemView, which is passed that row's item so it can choose the
 * layout and bind it.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.SubjectsGetquestionlist.SubjectsGetquestionlistDataQuestions;

class QuestionListAdapter extends BaseListAdapter<SubjectsGetquestionlistDataQuestions> {

    QuestionListAdapter(SubjectActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final SubjectActivity activity;

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        // Recycling of convertView is handled inside getItemView through a ViewHolder kept in the
        // view's tag.
        return activity.getItemView(position, convertView, parent, getItem(position));
    }

}
