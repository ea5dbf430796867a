/*
 * Click handler bound to a question row's author label by QuestionsFragment.bindQuestionItem; it
 * opens the channel whose id is in the row item's fminfo.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.venus.model.QuestionsGettriggerlist;
import com.zenvivel.venus.utli.CommonUtils;

class FmClickListener implements View.OnClickListener {
    final QuestionsFragment fragment;
    final QuestionsGettriggerlist.QuestionsGettriggerlistDataQuestions item;

    FmClickListener(QuestionsFragment fragment,
                    QuestionsGettriggerlist.QuestionsGettriggerlistDataQuestions item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item is captured per row at bind time, so the id matches the row that was clicked.
        CommonUtils.openChannel(fragment.getActivity(), item.fminfo.id_);
    }
}
