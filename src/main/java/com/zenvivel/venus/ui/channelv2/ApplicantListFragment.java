/*
 * Lists applicants for the FM id held by the hosting FmMyRecruitActivity. setListShownInternal
 * builds an fm/hostapplicants request whose reply ApplicantListCallback writes into itemsAdapter.
 * getItemView binds each row and wires its invite and ignore buttons to AcceptClickListener and
 * IgnoreClickListener, which call back into the activity. The fragment must sit in an
 * FmMyRecruitActivity, because several paths cast getActivity() to it.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FmHostapplicants;
import com.zenvivel.venus.model.FmHostapplicants.FmHostapplicantsDataItems;
import com.zenvivel.venus.model.FmHostapplicants.Input;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.UserTagType;

public class ApplicantListFragment extends
		BaseCommentListFragment<FmHostapplicantsDataItems> {

	@Override
	public void setListShownInternal(boolean isEmpty, boolean fromUser) {
		// isEmpty doubles as the refresh flag. When it is true, or no since id is stored yet (-1),
		// the request starts at maxid 0 and startpage -1. Otherwise it continues from the stored
		// since id at the stored page plus one, so a stored page 2 requests startpage 3.
		ApiAsyncTask<FmHostapplicants> callback = new ApplicantListCallback(
				this, this, isEmpty);
		Input input = new Input();
		// -1 means no first id has been stored yet; sinceid 0 is sent in that case.
		if (itemsAdapter.getFirstId() != -1) {
			input.setSinceid(itemsAdapter.getFirstId());
		} else {
			input.setSinceid(0);
		}
		if (isEmpty || itemsAdapter.getSinceId() == -1) {
			input.setMaxid(0);
			input.setStartpage(-1);
		} else {
			input.setMaxid(itemsAdapter.getSinceId());
			input.setStartpage(itemsAdapter.getHighlightIndex() + 1);
		}

		// fmid is added only for a positive id; otherwise the request goes out without it.
		if (((FmMyRecruitActivity) getActivity()).fmId > 0) {
			input.setFmid(((FmMyRecruitActivity) getActivity()).fmId);
		}

		callback.send("fm/hostapplicants", input);
	}

	@Override
	protected View getItemView(int position, View view, ViewGroup parent,
			FmHostapplicantsDataItems item) {
		ApplicantViewHolder2 holder;

		// A new row inflates the layout once and caches its child views in a holder stored as the
		// view's tag. A recycled row reuses that tag, so only the data binding below runs again.
		if (view == null) {
			holder = new ApplicantViewHolder2(this);
			view = LayoutInflater.from(getActivity()).inflate(
					R.layout.apply_tabulation_item, null, false);
			holder.avatar = (HDPortrait) view
					.findViewById(R.id.apply_avatar);
			holder.nickname = (TextView) view
					.findViewById(R.id.apply_nickname);
			holder.date = (TextView) view.findViewById(R.id.apply_date);
			holder.ignoreButton = (Button) view
					.findViewById(R.id.apply_ignore_btn);
			holder.inviteButton = (Button) view
					.findViewById(R.id.apply_invite_btn);
			holder.voice = (HDBubbleView) view
					.findViewById(R.id.apply_voice);

			view.setTag(holder);
		} else {
			holder = (ApplicantViewHolder2) view.getTag();
		}
		view.setBackgroundResource(R.drawable.income_list_bg);
		holder.avatar.setRankBadge(item.user.faceid,
				item.user.viptypeid);
		holder.avatar.loadImage(item.user.accountid,
				item.user.avatar, getImageCache());
		holder.voice.applyStyle(UserTagType.Gray, BubbleSide.LEFT,
				item.voicetime, 0,item.user.vcolor);
		holder.voice.setVoice(item.voice, true,
				position);
		holder.voice.setFid(item.fid);
		holder.nickname.setText(item.user.nickname);
		holder.date.setText(item.created);
		holder.inviteButton.setOnClickListener(new AcceptClickListener(this,
				item, position));
		holder.ignoreButton.setOnClickListener(new IgnoreClickListener(this,
				item, position));
		return view;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

	}

	public int getApplicantCount() {
		return itemsAdapter.getCount();
	}

	public void removeItem(int position) {
		itemsAdapter.removeAt(position);
		itemsAdapter.refresh();
	}
}
