/*
 * Lays out subjects two per row over the same item list that SubjectListFragment uses as
 * itemsAdapter. getCount returns the number of rows: 5 items give (5-1)/2+1 = 3 rows, 4 items give
 * 2 rows. An empty list still reports 1 row, and both of its cells are hidden. getView binds the
 * indexes position*2 and position*2+1 through a SubjectRowHolder, passing null past the end.
 */
package com.zenvivel.venus.ui.ganklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.SubjectsGetsubjectlist.SubjectsGetsubjectlistDataQuestions;

class SubjectListAdapter
        extends BaseListAdapter<SubjectsGetsubjectlistDataQuestions> {
    final SubjectListFragment owner;
    SubjectListAdapter(SubjectListFragment owner,Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return items.size()<=0 ? 1 : (items.size() - 1) / 2 + 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(owner.getActivity());
            view = inflater.inflate(R.layout.subject_list_cell, null, false);
            SubjectRowHolder holder = new SubjectRowHolder(owner, view);
            view.setTag(holder);
        }

        SubjectRowHolder holder = (SubjectRowHolder) view.getTag();
        
        // Row 2 binds indexes 4 and 5. With 5 items, index 5 gets null and its cell is hidden.
        for (int i = 0; i < 2; i++) {
            int index = position * 2 + i;
            if (index < items.size()) {
                holder.bindQuestion(index, owner.itemsAdapter.getItem(index));
            } else {
                holder.bindQuestion(index, null);
            }
        }

        return view;
    }
}
