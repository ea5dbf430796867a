/*
 * Click handler that opens the channel named by a question's fminfo id through
 * CommonUtils.openChannel. It uses the activity as context and the question it was given when the
 * row was bound.
 */
package com.zenvivel.venus.ui.gank;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvivel.venus.model.SubjectsGetquestionlist.SubjectsGetquestionlistDataQuestions;
import com.zenvivel.venus.utli.CommonUtils;

class FmClickListener implements OnClickListener {

    FmClickListener(SubjectActivity activity, SubjectsGetquestionlistDataQuestions qt) {
        this.activity = activity;
        this.qt = qt;
    }

    final SubjectActivity activity;
    final SubjectsGetquestionlistDataQuestions qt;

    @Override
    public void onClick (View view) {
        CommonUtils.openChannel(activity, qt.fminfo.id_);
    }

}
