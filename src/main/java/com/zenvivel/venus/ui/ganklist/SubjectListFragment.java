/*
 * Loads subject albums page by page from subjects/getsubjectlist into a two-column
 * SubjectListAdapter; SubjectListLoadCallback applies each reply.
 */
package com.zenvivel.venus.ui.ganklist;

import android.os.Bundle;

import com.zenvivel.venus.model.SubjectsGetsubjectlist;
import com.zenvivel.venus.model.SubjectsGetsubjectlist.SubjectsGetsubjectlistDataQuestions;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;

public class SubjectListFragment extends
        BaseCommentListFragment<SubjectsGetsubjectlistDataQuestions>{
    
    @Override
    protected void initContent(Bundle savedInstanceState) {
        // itemsAdapter is assigned before super.initContent, so the base class already sees this
        // two-column adapter.
        itemsAdapter = new SubjectListAdapter(this,getActivity());
        super.initContent(savedInstanceState);
    }

    /**
     * A reload (setanimation true) sends start page 0, maxid 0 and sinceid 0. A load-more sends
     * the page after the highlight index, plus the id pair the callback saved. The adapter's
     * sinceId holds the reply's maxid and goes back as maxid; its firstId holds the reply's
     * sinceid and goes back as sinceid.
     */
    @Override
    protected void onLoadData(boolean setanimation, int q, int page, int maxorsince) {
        ApiAsyncTask<SubjectsGetsubjectlist> callback = new SubjectListLoadCallback(this, this);

        SubjectsGetsubjectlist.Input input = new SubjectsGetsubjectlist.Input();

        // Question type 0 is sent on every request.
        input.setQuestiontype(0);
        
        if(!setanimation){
            input.setStartpage(itemsAdapter.getHighlightIndex() + 1);
        } else {
            input.setStartpage(0);
        }

        input.setMaxid(setanimation ? 0 : itemsAdapter.getSinceId());
        input.setSinceid(!setanimation ? itemsAdapter.getFirstId() : 0);
        callback.send("subjects/getsubjectlist", input);
    }
}
