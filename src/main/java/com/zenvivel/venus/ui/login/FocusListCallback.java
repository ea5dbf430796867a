/*
 * Handles the response that loads the follow-suggestion list in CompleteFucosActivity. It replaces
 * the feedAdapter contents and rebuilds checkStates so that there is one entry for each item. In
 * extraType 1 it also shows a custom tip toast once.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FeedsGetpushlist;
import com.zenvivel.venus.model.FeedsGetpushlist.FeedsGetpushlistData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FocusListCallback extends ApiAsyncTask<FeedsGetpushlist> {

	final CompleteFucosActivity activity;

	FocusListCallback(CompleteFucosActivity activity, Context context) {
		super(context);
		this.activity = activity;

	}

	@Override
	protected void onSuccess(FeedsGetpushlist info) {
		super.onSuccess(info);
		// Nothing is applied while the activity is finishing, while the list fragment is
		// refreshing, or when the list view is null.
		if (activity.isFinishing() || activity.focusListFragment.isRefreshing() || activity.focusListFragment.getListView() == null) {
			return;
		}
		FeedsGetpushlistData data = info.getData();
		// Clearing before addAll means the list holds only this response's items.
		activity.feedAdapter.clear();
		activity.feedAdapter.addAll(data.getLists());
		activity.focusListFragment.setListShown(true);

		// Entry i in checkStates matches item i in feedAdapter. All entries start checked in
		// extraType 1 and unchecked otherwise, and FollowMenuClickListener relies on this pairing.
		activity.checkStates.clear();
		for (int i = 0; i < data.getLists().size(); i++) {
			activity.checkStates.add(activity.extraType == 1);
		}

		// tipShown stops the tip from appearing again on later successful loads in the same
		// activity.
		if (activity.extraType == 1 && !activity.tipShown) {
			RelativeLayout toastLayout = new RelativeLayout(activity);

			SpannableStringBuilder builder = new SpannableStringBuilder("关注杠友,可获得7天钻石VIP特权");
			ForegroundColorSpan colorSpanBlue = new ForegroundColorSpan(activity.getResources().getColor(
					R.color.golden_color));
			// The text from character index 10 to its end is coloured with golden_color.
			builder.setSpan(colorSpanBlue, 10, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			final Toast toast = new Toast(activity);
			// The toast sits at the top centre, 55 dp down, and holds a full-width TextView with
			// 10 dp side margins and 10 dp vertical padding.
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, CommonUtils.dpToPx(55f, activity));
			TextView view = new TextView(activity);
			view.setBackgroundResource(R.drawable.channel_bgv3);
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.gank_question));
			view.setText(builder);
			view.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(CommonUtils.dpToPx(10f, activity), 0, CommonUtils.dpToPx(10f, activity), 0);
			view.setPadding(0, CommonUtils.dpToPx(10f, activity), 0, CommonUtils.dpToPx(10f, activity));
			view.setLayoutParams(lp);
			toastLayout.addView(view);
			toast.setView(toastLayout);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
			activity.tipShown = true;

		}
	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		CommonUtils.showToast(activity, message);

	}

}
