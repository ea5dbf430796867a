/*
 * Shows six report reasons centered on a translucent screen and sends one "tips/report" request
 * when a reason is tapped. The question, voice and comment ids and a tip type come from the
 * launching intent. Each button maps to a fixed report code, and the request is handled by
 * ReportGankCallback.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.TranslucentActivity;
import com.zenvivel.venus.model.TipsReport;
import com.zenvivel.venus.utli.ApiAsyncTask;

public class ReportGankActivity extends TranslucentActivity {

	private int questionType;
	private int voiceType;
	private int questionId;
	private int commentId;
	/**
	 * Defaults to 0 when absent; only the value 220 changes which fields the request carries.
	 */
	private int tipType;

	@Override
	protected void onTopContentLoaded(RelativeLayout topLayout) {

		getTitleBar().hide();
		setCanFinish(true);

		// The top layout is stretched to full screen so the CENTER_IN_PARENT rule centers the
		// report view on the whole screen.
		topLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		View reportView = LayoutInflater.from(this).inflate(R.layout.report_gank, null, false);
		reportView.setLayoutParams(layoutParams);

		topLayout.addView(reportView);

		reportView.findViewById(R.id.report_reason1).setOnClickListener(this);
		reportView.findViewById(R.id.report_reason2).setOnClickListener(this);
		reportView.findViewById(R.id.report_reason3).setOnClickListener(this);
		reportView.findViewById(R.id.report_reason4).setOnClickListener(this);
		reportView.findViewById(R.id.report_reason5).setOnClickListener(this);
		reportView.findViewById(R.id.report_reason6).setOnClickListener(this);
	}

	@Override
	protected void onIntentReceived(Intent intent) {
		questionType = intent.getIntExtra("questiontype", -1);
		voiceType = intent.getIntExtra("voicetype", -1);
		questionId = intent.getIntExtra("questionid", -1);
		commentId = intent.getIntExtra("commentid", -1);
		tipType = intent.getIntExtra("tiptype", 0);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Buttons map in order to report codes 10 through 60 in steps of 10.
		switch (v.getId()) {
		case R.id.report_reason1:
			submitReport(10);
			break;
		case R.id.report_reason2:
			submitReport(20);
			break;
		case R.id.report_reason3:
			submitReport(30);
			break;
		case R.id.report_reason4:
			submitReport(40);
			break;
		case R.id.report_reason5:
			submitReport(50);
			break;
		case R.id.report_reason6:
			submitReport(60);
			break;
		}
	}

	private void submitReport(int reportType) {
		ApiAsyncTask<TipsReport> task = new ReportGankCallback(this, this);
		TipsReport.Input input = new TipsReport.Input();
		// Tip type 220 sends the tip type with subtype 2 instead of the question type, id and
		// voice type; the comment id and report type are sent in both cases.
		if (tipType == 220) {
			input.setTiptype(tipType);
			input.setSubtype(2);
		} else {
			input.setQuestiontype(questionType);
			input.setQuestionid(questionId);
			input.setVoicetype(voiceType);
		}
		input.setCommentid(commentId);
		input.setReporttype(reportType);
		// Sent with send rather than sendWithActivity, the call ItemsActivity uses.
		task.send("tips/report", input);
	}

	@Override
	protected void onStop() {
		releaseResources();
	}
}
