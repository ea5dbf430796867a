/*
 * Handles the reply to the checklist request from QuestionChecklistFragment. On success it shows a
 * congratulation dialog when bejudge is 2, replaces the adapter's rows with the returned questions
 * and ends the loading state. On error it runs the base handling first, and for code -1082 it also
 * asks the fragment to show its popup with the server message.
 */
package com.zenvivel.venus.ui.argue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.QuestionsGetchecklist;
import com.zenvivel.venus.model.QuestionsGetchecklist.QuestionsGetchecklistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ChecklistCallback extends ApiAsyncTask<QuestionsGetchecklist> {

	final QuestionChecklistFragment owner;

	ChecklistCallback(QuestionChecklistFragment owner, Fragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(QuestionsGetchecklist result) {
		// Nothing is touched once the owning activity is gone or finishing, because the dialog and
		// the list both need it.
		if (owner.getActivity() == null || owner.getActivity().isFinishing())
			return;

		QuestionsGetchecklistData data = result.getData();
		
		if (data.getBejudge() == 2) {
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
			builder.setTitle("恭喜");
			ImageView iv = new ImageView(owner.getActivity());
			iv.setBackgroundResource(R.drawable.have_review);
			builder.setView(iv);
			builder.setNegativeButton("关闭", null);
			builder.create().show();
		}

		// Each success replaces the whole list rather than appending to it.
		owner.itemsAdapter.clear();
		owner.itemsAdapter.addItems(data.getQuestions());

		if (owner.getListAdapter() == null)
			owner.setListAdapter(owner.itemsAdapter);

		owner.getListView().onLoadComplete();
		owner.setListShown(true);

	}

	@Override
	protected void onError(int errorCode, String message) {
		super.onError(errorCode, message);
		if (errorCode == -1082) {
			owner.showDialog(message);
		}
	}

}
