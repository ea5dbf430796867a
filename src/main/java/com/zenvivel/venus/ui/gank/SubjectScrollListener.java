/*
 * Each time the list finishes scrolling, it asks SubjectActivity to load questions, always passing
 * true.
 */
package com.zenvivel.venus.ui.gank;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class SubjectScrollListener implements ScrollFinishListener {

	final SubjectActivity activity;

	SubjectScrollListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollFinished(AbsListView view) {
		activity.loadQuestions(true);
	}

}
