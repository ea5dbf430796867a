package com.zenvivel.venus.ui.argue;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.RankingsHost;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.widget.HDPortrait;

public class HostRankingsFragment extends
		BaseCommentListFragment<RankingsHost.RankingsHostDataRanking> {
	/**
	 * Each call sends a new rankings/host request. The callback replaces the rows and then shows
	 * the list.
	 */
	@Override
	public void setListShownInternal(boolean paramBoolean1,
			boolean paramBoolean2) {
		// The refresh listener is cleared, so only this method reloads the ranking.
		getListView().setOnRefreshListener(null);
		HostRankingsCallback localHostRankingsCallback = new HostRankingsCallback(
				this, this);
		RankingsHost.Input localInput = new RankingsHost.Input();
		localInput.setMonth(0);
		localInput.setYear(0);
		localHostRankingsCallback.send("rankings/host", localInput);
	}

	@Override
	protected View getItemView(int paramInt, View paramView,
			ViewGroup paramViewGroup,
			RankingsHost.RankingsHostDataRanking previewItem) {
		HostRankingItemHolder localViewHolder = null;
		if (paramView == null) {
			// This reuses the FM row layout, where fm_rank_text holds the points. The flower icon
			// is left as the layout defines it.
			paramView = LayoutInflater.from(this.activity).inflate(
					R.layout.rankings_fm_item, null, false);
			localViewHolder = new HostRankingItemHolder(this);
			localViewHolder.avatar = ((HDPortrait) paramView
					.findViewById(R.id.rankings_avatar));
			localViewHolder.nickname = ((TextView) paramView
					.findViewById(R.id.rankings_nikename));
			localViewHolder.powerValue = ((TextView) paramView
					.findViewById(R.id.rankings_power_value));
			localViewHolder.topThreeIcon = ((ImageView) paramView
					.findViewById(R.id.top_three));
			localViewHolder.rank = ((TextView) paramView
					.findViewById(R.id.rank));
			localViewHolder.pointsText = ((TextView) paramView
					.findViewById(R.id.fm_rank_text));
			paramView.setTag(localViewHolder);
		} else {
			localViewHolder = (HostRankingItemHolder) paramView.getTag();
		}

		localViewHolder.avatar.loadImage(previewItem.getAccountid(),
				previewItem.avatar, this.getHostState());
		localViewHolder.nickname.setText(previewItem.getNickname());
		// Points show with a prefix, e.g. 15 becomes "x 15".
		localViewHolder.pointsText.setText("x " + previewItem.points);
		localViewHolder.powerValue.setText("- 最新节目：" + previewItem.getTopic());
		// Ranks below 10 get a leading zero, so 7 shows "07" and 12 shows "12".
		localViewHolder.rank
				.setText(previewItem.getRank() >= 10 ? String.valueOf(previewItem.getRank()) : "0"
						+ previewItem.getRank());

		// Ranks 1 to 3 show a medal image, and the number is hidden with INVISIBLE (4) so it keeps
		// its space. Every branch sets both views because rows are recycled.
		if (previewItem.getRank() == 1) {
			localViewHolder.topThreeIcon.setVisibility(0);

			localViewHolder.rank.setVisibility(4);
			localViewHolder.topThreeIcon
					.setImageResource(R.drawable.rank_top1_pic);
		} else if (previewItem.getRank() == 2) {
			localViewHolder.rank.setVisibility(4);
			localViewHolder.topThreeIcon.setVisibility(0);
			localViewHolder.topThreeIcon
					.setImageResource(R.drawable.rank_top2_pic);
		} else if (previewItem.getRank() == 3) {
			localViewHolder.rank.setVisibility(4);
			localViewHolder.topThreeIcon.setVisibility(0);
			localViewHolder.topThreeIcon
					.setImageResource(R.drawable.rank_top3_pic);
		} else {

			localViewHolder.rank.setVisibility(0);
			localViewHolder.topThreeIcon.setVisibility(4);
		}

		return paramView;
	}

	/**
	 * 点击item跳到某频道
	 */
	@Override
	public void onListItemClick(ListView paramListView, View paramView,
			int paramInt, long paramLong) {
		// Taps on header rows are ignored. The ListView's adapter wraps the headers, so the raw
		// position maps to the right item.
		if (paramInt >= paramListView.getHeaderViewsCount()) {
			RankingsHost.RankingsHostDataRanking localRankingItem = (RankingsHost.RankingsHostDataRanking) paramListView
					.getAdapter().getItem(paramInt);
			Intent localIntent = new Intent(getActivity(), ChannelSingleActivity.class);
			localIntent.putExtra("extra_fmid", localRankingItem.fmid);
			startActivity(localIntent);
		}
	}
}
