package com.zenvivel.venus.widget;

/** A screen waiting on a question, which it can show the title of once loaded. */
public interface QuestionWaitListener {
	void showQuestionTitle();
}
