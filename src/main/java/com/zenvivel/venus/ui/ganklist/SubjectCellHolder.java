/*
 * Wraps one of the two cells in a subject row: its image, its title and its button. The button's
 * tag holds the subject's index in itemsAdapter, set by SubjectRowHolder.bindQuestion. Tapping the
 * button looks up that subject and opens PhotoSubjectActivity for question type 6, or
 * SubjectActivity for any other type, with different extra keys. setHidden uses INVISIBLE, so an
 * empty cell still takes its half of the row.
 */
package com.zenvivel.venus.ui.ganklist;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.SubjectsGetsubjectlist.SubjectsGetsubjectlistDataQuestions;
import com.zenvivel.venus.ui.gank.SubjectActivity;
import com.zenvivel.venus.ui.photosubject.PhotoSubjectActivity;
import com.zenvivel.venus.widget.HDImageView;

class SubjectCellHolder implements View.OnClickListener{
    final SubjectListFragment owner;
    public SubjectCellHolder(SubjectListFragment fragment,View view){
        owner = fragment;

        itemView = view;
        
        image = (HDImageView) view.findViewById(R.id.subject_cell_img);
        title = (TextView) view.findViewById(R.id.subject_cell_txt);
        downloadButton = (Button) view.findViewById(R.id.subject_down_img);
        
        downloadButton.setOnClickListener(this);
    }

    private View itemView;
    public HDImageView image;
    public TextView title;
    public Button downloadButton;

    /**
     * Does nothing; SubjectRowHolder calls it for the second cell.
     */
    public void setLastCell(boolean value) {

    }

    public void setHidden(boolean value) {
        itemView.setVisibility((value ? View.INVISIBLE : View.VISIBLE));
    }
    @Override
    public void onClick(View view) {
        // The tag is the absolute item index, row times 2 plus the column, so the third row's
        // second cell holds index 5.
        int index = (Integer) view.getTag();
        SubjectsGetsubjectlistDataQuestions question = owner.itemsAdapter.getItem(index);
        // Photo subjects get subject_title and subject_id. Other subjects get subjectid, title and
        // subject_type set to false.
        if(question.questiontype==6){
            Intent intent = new Intent(owner.getActivity(), PhotoSubjectActivity.class);
            intent.putExtra("subject_title", question.title);
            intent.putExtra("subject_id", question.id_);
            owner.startActivity(intent);
        }else{
            Intent intent = new Intent(owner.getActivity(), SubjectActivity.class);
            intent.putExtra("subjectid", question.getId_());
            intent.putExtra("title", question.getTitle());
            intent.putExtra("subject_type", false);
            owner.startActivity(intent);
        }
    }
}
