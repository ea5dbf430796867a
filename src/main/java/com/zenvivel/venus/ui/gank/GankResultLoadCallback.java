/*
 * Fills GankResultActivity's result panel from a question-result response. It shows each side's
 * points, the reward, the answer count and the total, and sizes the two decor bars by each side's
 * share. It picks the win or lose picture by the reward, then adds the result view to the bottom
 * layout and animates it in.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Context;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.QuestionsGetresult;
import com.zenvivel.venus.model.QuestionsGetresult.QuestionsGetresultData;
import com.zenvivel.venus.model.QuestionsGetresult.QuestionsGetresultDataQuestion;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GankResultLoadCallback extends ApiAsyncTask<QuestionsGetresult> {

	final GankResultActivity activity;

	GankResultLoadCallback(GankResultActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void handleSuccess(QuestionsGetresult response) {
		activity.log("QuestionsGetresult success");
		QuestionsGetresultData data = response.getData();
		QuestionsGetresultDataQuestion question = data.getQuestion();
		// pointsgiven is added to both sides, so total counts it twice. For example, totalpoints1
		// 30, totalpoints0 10 and pointsgiven 5 give 35, 15 and total 50.
		int totalPoints1 = question.totalpoints1+question.pointsgiven;
		int totalPoints0 = question.totalpoints0+question.pointsgiven;
		int total = totalPoints1 + totalPoints0;
		activity.leftNumView.setText(String.valueOf(totalPoints1));
		activity.rightNumView.setText(String.valueOf(totalPoints0));
		activity.resultTextView.setText(String.valueOf(data.answer.reward));
		// The displayed answer count is both answer counts plus 2.
		activity.answerCountView.setText(String.valueOf(question.answerscount0 + question.answerscount1+2));
		activity.totalNumView.setText(String.valueOf(total));

		// set image width
		float leftWidth = (totalPoints1 / (1.0f * total)) * activity.getResources().getDimensionPixelSize(R.dimen.result_width);
		// Each bar gets its side's share of result_width. With 35 and 15 out of 50 and a 200px
		// width, left is 140px and right is 60px.
		float rightWidth = (totalPoints0 / (1.0f * total)) * activity.getResources().getDimensionPixelSize(R.dimen.result_width);
		activity.log("result left:" + ((totalPoints1 / (1.0f * total)) * activity.getResources().getDimensionPixelSize(R.dimen.result_width)));
		activity.log("result right:" + ((totalPoints0 / (1.0f * total)) * activity.getResources().getDimensionPixelSize(R.dimen.result_width)));
		// Bars under 10px take result_width_min instead. If total is 0 the share is NaN, the test
		// is false and the cast yields width 0.
		if (leftWidth < 10) {
			activity.leftDecorView.getLayoutParams().width = activity.getResources().getDimensionPixelSize(R.dimen.result_width_min);
		} else {
			activity.leftDecorView.getLayoutParams().width = (int) leftWidth;
		}
		if (rightWidth < 10) {
			activity.rightDecorView.getLayoutParams().width = activity.getResources().getDimensionPixelSize(R.dimen.result_width_min);
		} else {
			activity.rightDecorView.getLayoutParams().width = (int) rightWidth;
		}
		// A zero reward counts as a loss; only a positive reward shows pic_win.
		if (data.answer.reward > 0) {
			activity.resultPicView.setImageResource(R.drawable.pic_win);
		} else {
			activity.resultPicView.setImageResource(R.drawable.pic_lose);
		}
		activity.resultPicView.setVisibility(View.VISIBLE);
		// addView throws if resultView already has a parent, so this expects one success per
		// result view.
		activity.bottomLayout.addView(activity.resultView);
		activity.intoAnimation(activity.bottomLayout);
	}

	@Override
	protected void onError(int errorCode, String msg) {
		super.onError(errorCode, msg);
	}

}
