/*
 * Holds the two cells of one subject row and binds a subject, or null, into the cell picked by the
 * index's parity.
 */
package com.zenvivel.venus.ui.ganklist;

import android.view.View;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.SubjectsGetsubjectlist.SubjectsGetsubjectlistDataQuestions;

class SubjectRowHolder {
    final SubjectListFragment owner;
    public SubjectCellHolder[] cells;

    public SubjectRowHolder(SubjectListFragment fragment, View row) {
        this.owner = fragment;
        cells = new SubjectCellHolder[2];
        cells[0] = new SubjectCellHolder(owner, row.findViewById(R.id.subject_cell));
        cells[1] = new SubjectCellHolder(owner, row.findViewById(R.id.subject_cell1));
        cells[1].setLastCell(true);
    }

    /**
     * position is the absolute item index and position % 2 picks the column, so index 5 goes to
     * cells[1]. A null subject hides the cell.
     */
    public void bindQuestion(int position, SubjectsGetsubjectlistDataQuestions subject) {
        int index = position % 2;
        
        if (subject == null || !(subject instanceof SubjectsGetsubjectlistDataQuestions)) {
            cells[index].setHidden(true);
        } else {
            cells[index].setHidden(false);
            
            // Each thumbnail is resized to half the screen width by 80 pixels; a 1080-pixel-wide
            // screen gives 540 by 80.
            int itemWidth = owner.getResources().getDisplayMetrics().widthPixels / 2;
            
            // Storing the index on the button lets SubjectCellHolder.onClick fetch the same
            // subject later.
            cells[index].downloadButton.setTag(position);
            
            new ImageLoader(owner.getHostState()).load(subject.thumbnail)
                .resize(itemWidth, 80)
                .placeholder(owner.getResources().getDrawable(R.drawable.com_pic_def))
                .into(cells[index].image);
            
            cells[index].title.setText(subject.title);
        }
    }
}
