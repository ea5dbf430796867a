/*
 * Shows a three-reason report dialog centered on a translucent screen and sends a "tips/report"
 * request when a reason is tapped. Only the question id is read from the intent; the request
 * always carries tip type 251 and the reason's code, and ReportGankV3Callback handles the reply.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.TranslucentActivity;
import com.zenvivel.venus.model.TipsReport;
import com.zenvivel.venus.utli.ApiAsyncTask;

public class ReportGankV3Activity extends TranslucentActivity {

	private int questionId;

	@Override
	protected void onInit() {
		super.onInit();
		// The title bar is hidden during onInit, earlier than ReportGankActivity hides its own in
		// onTopContentLoaded.
		getTitleBar().hide();
	}

	@Override
	protected void onTopContentLoaded(RelativeLayout topLayout) {

		setCanFinish(true);

		topLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		View reportView = LayoutInflater.from(this).inflate(R.layout.report_gank_v2, null, false);
		reportView.setLayoutParams(layoutParams);

		topLayout.addView(reportView);

		// White background on the report container inside the inflated view.
		reportView.findViewById(R.id.report_gank).setBackgroundColor(Color.WHITE);

		reportView.findViewById(R.id.report_reason1).setOnClickListener(this);
		reportView.findViewById(R.id.report_reason2).setOnClickListener(this);
		reportView.findViewById(R.id.report_reason3).setOnClickListener(this);

	}

	@Override
	protected void onIntentReceived(Intent intent) {
		// Defaults to -1 when the extra is absent and is sent unchanged.
		questionId = intent.getIntExtra("questionid", -1);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.report_reason1:
			// Reasons map to codes 70, 80 and 100.
			submitReport(70);
			break;

		case R.id.report_reason2:
			submitReport(80);
			break;

		case R.id.report_reason3:
			submitReport(100);
			break;
		}
	}

	private void submitReport(int reportType) {
		ApiAsyncTask<TipsReport> task = new ReportGankV3Callback(this, this);
		TipsReport.Input input = new TipsReport.Input();
		// Unlike ReportGankActivity, no comment id, question type or voice type is sent.
		input.setTiptype(251);
		input.setQuestionid(questionId);
		input.setReporttype(reportType);
		task.send("tips/report", input);
	}

	@Override
	protected void onStop() {
		releaseResources();
	}
}
