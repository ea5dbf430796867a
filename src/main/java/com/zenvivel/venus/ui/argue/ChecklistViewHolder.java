/*
 * Caches the row views of one checklist item, so getItemView looks them up once per inflated row
 * and reuses them through the view tag.
 */
package com.zenvivel.venus.ui.argue;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

class ChecklistViewHolder {
	final QuestionChecklistFragment owner;

	ChecklistViewHolder(QuestionChecklistFragment owner) {
		this.owner = owner;
	}

	TextView nicknameText;
	HDPortrait portrait;
	TextView questionText;
	TextView timeText;
	ImageView check1;
	ImageView check2;
	ImageView check3;
}
