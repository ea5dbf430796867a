/*
 * Click handler set on a question row's picture by bindQuestionItem; it passes that row's pic1
 * value to the fragment's setTitleText.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.venus.model.QuestionsGettriggerlist;

class PicClickListener implements View.OnClickListener {
    final QuestionsFragment fragment;

    final QuestionsGettriggerlist.QuestionsGettriggerlistDataQuestions item;

    PicClickListener(QuestionsFragment fragment,
                     QuestionsGettriggerlist.QuestionsGettriggerlistDataQuestions item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.setTitleText(item.pic1);
    }
}
