/*
 * Adapter for the question list of QuestionsFragment: it inflates or reuses a row, sets the title,
 * and leaves the rest of the binding to the fragment's bindQuestionItem.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.QuestionsGettriggerlist;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.LinkTouchListener;

class QuestionsAdapter extends
        BaseListAdapter<QuestionsGettriggerlist.QuestionsGettriggerlistDataQuestions> {
    final QuestionsFragment fragment;

    QuestionsAdapter(QuestionsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionsGettriggerlist.QuestionsGettriggerlistDataQuestions item = getItem
                (position);
        PhotoItemHolder holder = null;
        // Only a freshly inflated row gets a new PhotoItemHolder; a recycled row's holder is read
        // back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.common_list_item, null);
            holder = new PhotoItemHolder(fragment, convertView);
        } else
            holder = (PhotoItemHolder) convertView.getTag();
        // A non-empty tag turns the title into a topic span built from rid, rtitle and tag, and
        // the touch listener lets its links take taps; otherwise the plain rtitle is shown.
        if (!TextUtils.isEmpty(item.tag)) {
            holder.title.setText(CommonUtils.buildTopicSpan(fragment.getActivity(), -1,
                    item.rid, item.rtitle, item.tag));
            holder.title.setOnTouchListener(new LinkTouchListener());
        } else
            holder.title.setText(item.rtitle);
        fragment.bindQuestionItem(item, position, 0l, holder, 1);
        return convertView;
    }
}
