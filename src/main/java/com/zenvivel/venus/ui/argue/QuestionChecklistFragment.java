/*
 * Lists questions with their review results for the current status. setListShownInternal posts a
 * questions/getchecklist request, and ChecklistCallback fills itemsAdapter with the reply.
 * getItemView binds each question's sender, text, time and up to three check icons, and a click
 * opens ExamineActivity with the status as request code. When that activity returns RESULT_OK for
 * the same status, the row at the returned position is dropped. The dialog field is shared with
 * the popup listeners and with the callback's error path.
 */
package com.zenvivel.venus.ui.argue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.QuestionsGetchecklist;
import com.zenvivel.venus.model.QuestionsGetchecklist.QuestionsGetchecklistDataQuestions;
import com.zenvivel.venus.ui.examine.ExamineActivity;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDPortrait;

import java.io.UnsupportedEncodingException;

/**
 * 问题审核结果列表
 */
public class QuestionChecklistFragment extends
		BaseCommentListFragment<QuestionsGetchecklistDataQuestions> {

	/**
	 * Holds the last popup built by showDialog, which both dialog listeners cancel before
	 * finishing the activity; it stays null until showDialog runs with an activity.
	 */
	protected Dialog dialog;

	/**
	 * Builds a popup with the message and a 关闭 negative button, wiring both buttons to listeners
	 * that end the activity; the dialog is shown only if it is not already visible.
	 */
	void showDialog(String msg) {
		PopupConfig config = new PopupConfig();
		config.setMessage(msg);
		config.setNegativeText("关闭");
		config.setPositiveListener(new DialogCancelClickListener(
				QuestionChecklistFragment.this));
		config.setNegativeListener(new DialogCloseClickListener(
				QuestionChecklistFragment.this));
		// Without an activity no new dialog is built, and an earlier dialog, if any, can still be
		// shown by the check below.
		if (activity != null) {
			dialog = activity.createPopupDialog(config);
		}
		if (dialog != null && !dialog.isShowing())
			dialog.show();
	}

	@Override
	public void refreshIfEmpty() {

		// A forced reload runs only when the adapter exists and holds no rows; a populated list is
		// left alone.
		if (itemsAdapter != null && itemsAdapter.getCount() == 0)
			setListShownInternal(true, false);

	}

	@Override
	public void setListShownInternal(boolean force, boolean append) {

		ApiAsyncTask<QuestionsGetchecklist> callback = new ChecklistCallback(
				QuestionChecklistFragment.this, this);

		QuestionsGetchecklist.Input request = new QuestionsGetchecklist.Input();
		request.setJoinstatus(status);

		try {
			request.buildEntity();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		callback.callApi("questions/getchecklist", request);
	}

	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup parent, QuestionsGetchecklistDataQuestions info) {
		ChecklistViewHolder holder = null;

		// A new row is inflated and its views are looked up once; recycled rows get their holder
		// back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(getActivity()).inflate(
					R.layout.examing_info, null, false);
			holder = new ChecklistViewHolder(this);
			holder.nicknameText = (TextView) convertView
					.findViewById(R.id.examine_list_info_nikename);
			holder.portrait = (HDPortrait) convertView
					.findViewById(R.id.examine_list_info_photo);
			holder.questionText = (TextView) convertView
					.findViewById(R.id.examine_list_info_gank);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.examine_list_info_time);
			holder.check1 = (ImageView) convertView
					.findViewById(R.id.examine_list_info_check_1);
			holder.check2 = (ImageView) convertView
					.findViewById(R.id.examine_list_info_check_2);
			holder.check3 = (ImageView) convertView
					.findViewById(R.id.examine_list_info_check_3);
			convertView.setTag(holder);
		} else {
			holder = (ChecklistViewHolder) convertView.getTag();
		}

		holder.nicknameText.setText(info.getSentby().getNickname());
		holder.portrait.loadImage(info.getSentby().getAvatar(), getImageCache());
		holder.questionText.setText(info.getQuestion());
		holder.timeText.setText(info.getCreated());
		updateCheckIcons(holder, info);

		return convertView;
	}

	/**
	 * Maps the first three checklist entries, at most, to the three icons: result 1 gives the yes
	 * icon, any other result gives the no icon, and unused slots are cleared with resource 0.
	 * Example: results [1, 0] set check1 to yes, check2 to no, and clear check3.
	 */
	private void updateCheckIcons(ChecklistViewHolder holder,
			QuestionsGetchecklistDataQuestions info) {
		int count = info.getChecklist().size();

		if (count == 1) {

			if (info.getChecklist().get(0).getResult() == 1) {
				holder.check1.setImageResource(R.drawable.examine_check_icon_y);
			} else {
				holder.check1.setImageResource(R.drawable.examine_check_icon_n);
			}
			holder.check2.setImageResource(0);
			holder.check3.setImageResource(0);
		} else if (count == 2) {
			if (info.getChecklist().get(0).getResult() == 1) {
				holder.check1.setImageResource(R.drawable.examine_check_icon_y);
			} else {
				holder.check1.setImageResource(R.drawable.examine_check_icon_n);
			}

			if (info.getChecklist().get(1).getResult() == 1) {
				holder.check2.setImageResource(R.drawable.examine_check_icon_y);
			} else {
				holder.check2.setImageResource(R.drawable.examine_check_icon_n);
			}

			holder.check3.setImageResource(0);
		} else if (count == 3) {
			if (info.getChecklist().get(0).getResult() == 1) {
				holder.check1.setImageResource(R.drawable.examine_check_icon_y);
			} else {
				holder.check1.setImageResource(R.drawable.examine_check_icon_n);
			}

			if (info.getChecklist().get(1).getResult() == 1) {
				holder.check2.setImageResource(R.drawable.examine_check_icon_y);
			} else {
				holder.check2.setImageResource(R.drawable.examine_check_icon_n);
			}

			if (info.getChecklist().get(2).getResult() == 1) {
				holder.check3.setImageResource(R.drawable.examine_check_icon_y);
			} else {
				holder.check3.setImageResource(R.drawable.examine_check_icon_n);
			}
		} else if (count == 0) {
			holder.check1.setImageResource(0);
			holder.check2.setImageResource(0);
			holder.check3.setImageResource(0);
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Header rows are ignored, and the header count is subtracted so the position sent to
		// ExamineActivity is an item index.
		if (position < l.getHeaderViewsCount())
			return;

		QuestionsGetchecklistDataQuestions question = (QuestionsGetchecklistDataQuestions) l
				.getAdapter().getItem(position);

		Intent intent = new Intent(getActivity(), ExamineActivity.class);
		intent.putExtra("id", String.valueOf(question.getId_()));
		intent.putExtra("nickname", question.getSentby().getNickname());
		intent.putExtra("question", question.getQuestion());
		intent.putExtra("position", position - l.getHeaderViewsCount());

		// Status 20 sends type 0 and status 30 sends type 1; any other status sends no type extra.
		if (status == 20) {
			intent.putExtra("type", 0);
		} else if (status == 30) {
			intent.putExtra("type", 1);
		}

		// The status doubles as the request code, so onActivityResult can match a result to this
		// list.
		startActivityForResult(intent, status);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Only results for this list's status remove a row; a missing position extra falls
			// back to 0.
			if (requestCode == status) {
				removeAt(data.getIntExtra("position", 0),
						data.getIntExtra("id", 0));
			}
		}
	}

	/**
	 * Removes the row at the header-free index that onListItemClick passed to ExamineActivity and
	 * that came back in the result.
	 */
	private void removeAt(int position, int id) {
		itemsAdapter.removeItem(position);
	}

}
