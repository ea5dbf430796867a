package com.zenvivel.venus.ui.argue;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.RankingsFm;
import com.zenvivel.venus.model.RankingsFm.RankingsFmDataRanking;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.widget.HDPortrait;

public class FmRankingsFragment extends
		BaseCommentListFragment<RankingsFmDataRanking> {
	/**
	 * Each call sends a new rankings/fm request with no parameters set. The callback replaces the
	 * rows and then shows the list.
	 */
	@Override
	public void setListShownInternal(boolean paramBoolean1,
			boolean paramBoolean2) {
		// The refresh listener is cleared, so only this method reloads the ranking.
		this.getListView().setOnRefreshListener(null);
		FmRankingsCallback localFmRankingsCallback = new FmRankingsCallback(
				this, this);
		RankingsFm.Input localInput = new RankingsFm.Input();
		localFmRankingsCallback.send("rankings/fm", localInput);
	}

	@Override
	protected View getItemView(int paramInt, View paramView,
			ViewGroup paramViewGroup, RankingsFmDataRanking previewItem) {
		FmRankingItemHolder localViewHolder = null;
		if (paramView == null) {
			paramView = LayoutInflater.from(this.activity).inflate(
					R.layout.rankings_fm_item, null, false);
			localViewHolder = new FmRankingItemHolder(this);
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

			localViewHolder.fmRankText = ((TextView) paramView
					.findViewById(R.id.fm_rank_text));
			ImageView view = (ImageView) paramView
					.findViewById(R.id.fm_rank_flower);
			view.setImageResource(R.drawable.rank_channel_listen);

			// The listen icon keeps its drawable's own size. The params are changed in place, so
			// requestLayout is needed for the change to apply. This runs only on inflate because
			// recycled rows keep the setting.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
			params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			view.requestLayout();

			paramView.setTag(localViewHolder);
		} else {
			localViewHolder = (FmRankingItemHolder) paramView.getTag();
		}

		localViewHolder.avatar.loadImage(previewItem.getAccountid(),
				previewItem.fmphoto, this.getHostState());
		localViewHolder.nickname.setText(previewItem.getNickname());

		// listenrate is shown as a percentage, e.g. 42 becomes "42%".
		localViewHolder.fmRankText.setText(previewItem.listenrate + "%");
		localViewHolder.powerValue.setText("- "
				+ previewItem.fmnumber
				+ "."
				+ previewItem.getFmtitle());
		// Ranks below 10 get a leading zero, so 7 shows "07" and 12 shows "12".
		localViewHolder.rank
				.setText(previewItem.getRank() >= 10 ? previewItem.getRank() + ""
						: "0" + previewItem.getRank());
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
	 * 点击列表项跳转到频道界面
	 */
	@Override
	public void onListItemClick(ListView paramListView, View paramView,
			int paramInt, long paramLong) {
		// Taps on header rows are ignored. The ListView's adapter wraps the headers, so the raw
		// position maps to the right item.
		if (paramInt >= paramListView.getHeaderViewsCount()) {
			RankingsFm.RankingsFmDataRanking localRankingItem = (RankingsFm.RankingsFmDataRanking) paramListView
					.getAdapter().getItem(paramInt);
			Intent localIntent = new Intent(getActivity(), ChannelSingleActivity.class);
			localIntent.putExtra("extra_fmid", localRankingItem.fmid);
			startActivity(localIntent);
		}
	}
}
