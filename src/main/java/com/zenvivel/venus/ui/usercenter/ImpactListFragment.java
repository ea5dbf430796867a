/*
 * Shows a paged ranking of the users who listened to one account, headed by a summary of that
 * account's influence level and progress. initContent reads the account id and avatar from the
 * arguments and adds the header. onLoadData sends a request whose ImpactPowerCallback fills the
 * header and appends rows, and getItemView binds each row. AvatarAnimThread and animHandler
 * together widen the progress bar image. The adapter's highlight index holds the last page loaded
 * and its selected index the last page number.
 */
package com.zenvivel.venus.ui.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsercenterGetimpactpower;
import com.zenvivel.venus.model.UsercenterGetimpactpower.UsercenterGetimpactpowerDataDetails;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;

public class ImpactListFragment extends
		BaseCommentListFragment<UsercenterGetimpactpowerDataDetails> {
	// the signed-in user
	com.zenvivel.venus.UserProfile appConfig = com.zenvivel.venus.VenusApplication.getInstance().getUserSession();

	TextView rankingText;
	HDPortrait avatarView;
	String avatarUrl;
	TextView personsText;
	TextView voiceLengthUnitText;
	TextView levelText;
	private TextView classText;
	TextView experienceText;
	ImageView blurImage;
	/**
	 * Full track image; its measured width is the bar's width at full progress.
	 */
	ImageView bigImage;
	/**
	 * Progress bar image whose width the animation thread and handler change.
	 */
	ImageView smallImage;
	TextView listenPowerText;
	TextView personCountText;
	private TextView listenTypeText;
	private TextView twoTypeText;
	TextView yesterdayText;

	/**
	 * Stays 0 when the fragment has no arguments; falls back to the signed-in user's id when the
	 * extra bundle lacks accountid.
	 */
	private int accountId;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			Bundle arguments = bundle.getBundle("extra_bundle");
			if (arguments != null) {
				accountId = arguments.getInt("accountid", appConfig.accountId);
				avatarUrl = arguments.getString("avatar");
			}
		}
		View headView = LayoutInflater.from(activity).inflate(
				R.layout.userlistenpower2, null);
		yesterdayText = (TextView) headView.findViewById(R.id.listen_yesterday);
		avatarView = (HDPortrait) headView.findViewById(R.id.user_avatar);
		rankingText = (TextView) headView.findViewById(R.id.uc_listen_ranking);
		personsText = (TextView) headView.findViewById(R.id.persons_txt);
		voiceLengthUnitText = (TextView) headView
				.findViewById(R.id.voicelengthunit);
		levelText = (TextView) headView.findViewById(R.id.listenpower_level);
		classText = (TextView) headView.findViewById(R.id.listen_class);
		experienceText = (TextView) headView.findViewById(R.id.experienceTxt);
		blurImage = (ImageView) headView.findViewById(R.id.image_mohu);
		bigImage = (ImageView) headView.findViewById(R.id.bigImg);
		smallImage = (ImageView) headView.findViewById(R.id.sImg);
		smallImage.setImageDrawable(getResources().getDrawable(
				R.drawable.yxl_expbar2));
		listenPowerText = (TextView) headView.findViewById(R.id.listenpower);
		personCountText = (TextView) headView.findViewById(R.id.personcount);
		listenTypeText = (TextView) headView.findViewById(R.id.listen_type);
		twoTypeText = (TextView) headView.findViewById(R.id.two_type);
		// Header labels use first person for the signed-in user's own ranking and TA for anyone
		// else.
		if (accountId == appConfig.accountId) {
			listenTypeText.setText("听过我的人");
			twoTypeText.setText("听过我");
		} else {
			listenTypeText.setText("听过TA的人");
			twoTypeText.setText("听过TA");
		}

		classText.setText("影响力等级");
		// The inflated summary becomes a list header above the ranked rows.
		getListView().addHeaderView(headView);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
	 * posted bar steps run there.
	 */
	public Handler animHandler = new AvatarAnimHandler(this);

	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup parent,
			UsercenterGetimpactpowerDataDetails item) {
		ImpactViewHolder holder;
		// A new row inflates its views and caches them in an ImpactViewHolder tag; a recycled row
		// reuses the cached views.
		if (convertView == null) {
			convertView = LayoutInflater.from(getActivity()).inflate(
					R.layout.impactpower_list2, null, false);
			holder = new ImpactViewHolder(this);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.layout);
			holder.avatarView = (HDPortrait) convertView
					.findViewById(R.id.qtlImg);
			holder.firstNumText = (TextView) convertView
					.findViewById(R.id.qtlnum1);
			holder.secondNumText = (TextView) convertView
					.findViewById(R.id.qtlnum2);
			holder.lengthUnitText = (TextView) convertView
					.findViewById(R.id.voice_lengthunit);
			holder.rankingText = (TextView) convertView
					.findViewById(R.id.ranking_impact);
			convertView.setTag(holder);
		} else {
			holder = (ImpactViewHolder) convertView.getTag();
		}

		// Rank is position plus one. Every branch sets both background and text colour, so a
		// recycled row drops the style of its previous rank.
		int rank = position + 1;
		holder.rankingText.setText("No." + rank);

		if (rank == 1) {
			holder.layout
					.setBackgroundResource(R.color.listen1_bg);
			holder.rankingText.setTextColor(getResources()
					.getColor(R.color.listen1_rank_bg));
		} else if (rank == 2) {
			holder.layout
					.setBackgroundResource(R.color.listen2_bg);
			holder.rankingText.setTextColor(getResources()
					.getColor(R.color.listen2_rank_bg));
		} else if (rank == 3) {
			holder.layout
					.setBackgroundResource(R.color.listen3_bg);
			holder.rankingText.setTextColor(getResources()
					.getColor(R.color.listen3_rank_bg));
		} else {
			holder.layout
					.setBackgroundResource(R.color.listen_other_bg);
			holder.rankingText.setTextColor(getResources()
					.getColor(R.color.listen_other_rank_bg));
		}
		holder.avatarView.loadImage(item.getAccountid(),
				item.avatar, getHostState());
		holder.firstNumText.setText(item.getNickname());
		// Durations with more than four digits, 10000 s and up, show in minutes; this test must
		// match formatDuration's. For example, 12345 shows 205 分钟 and 9999 shows 9999 秒.
		if (String.valueOf(item.getListenlength()).length() > 4) {
			holder.lengthUnitText.setText("分钟");
		} else {
			holder.lengthUnitText.setText("秒");
		}
		holder.secondNumText.setText(String
				.valueOf(formatDuration(item.getListenlength())));
		return convertView;
	}

	/**
	 * Integer division truncates, so 12345 becomes 205, not 205.75.
	 */
	public int formatDuration(int duration) {
		if (String.valueOf(duration).length() > 4) {
			return duration / 60;
		} else {
			return duration;
		}
	}

	/**
	 * Tapping a ranking row does nothing.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	@Override
	protected void onLoadData(boolean isRefresh, int lastid,
			int type, int cid) {
		ImpactPowerCallback task = new ImpactPowerCallback(
				this, this);
		UsercenterGetimpactpower.Input input = new UsercenterGetimpactpower.Input();
		input.setAccountid(accountId);
		// Load-more asks for the page after the highlight index, which the callback sets to the
		// page last received.
		if (!isRefresh) {
			input.setStartpage(itemsAdapter.getHighlightIndex() + 1);
		} else {
			input.setStartpage(-1);
		}
		task.send("usercenter/getimpactpower", input);
	}

}
