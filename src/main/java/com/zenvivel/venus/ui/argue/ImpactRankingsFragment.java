package com.zenvivel.venus.ui.argue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.RankingsImpactpower;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.widget.HDPortrait;

public class ImpactRankingsFragment extends
		BaseCommentListFragment<RankingsImpactpower.RankingsImpactpowerDataRanking> {

	/**
	 * status is sent as the ranking type and also shapes each row. A status of 5 adds the user's
	 * summary on row 0, 6 shows change instead of power, and 4 and 6 hide the arrow.
	 */
	@Override
	public void setListShownInternal(boolean paramBoolean1,
			boolean paramBoolean2) {
		this.getListView().setOnRefreshListener(null);
		this.getListView().setDividerHeight(0);

		ImpactRankingsCallback localImpactRankingsCallback = new ImpactRankingsCallback(
				this, this);

		RankingsImpactpower.Input localInput = new RankingsImpactpower.Input();
		localInput.setType(this.status);
		localImpactRankingsCallback.send("rankings/impactpower", localInput);
	}

	@Override
	protected View getItemView(int paramInt, View paramView,
			ViewGroup paramViewGroup,
			RankingsImpactpower.RankingsImpactpowerDataRanking previewItem) {
		ImpactRankingItemHolder localViewHolder = null;
		if (paramView == null) {
			paramView = LayoutInflater.from(this.activity).inflate(
					R.layout.rankings_item, null, false);
			localViewHolder = new ImpactRankingItemHolder(this);

			localViewHolder.meLayout = ((RelativeLayout) paramView
					.findViewById(R.id.rankings_me_rel));
			localViewHolder.avatar = ((HDPortrait) paramView
					.findViewById(R.id.rankings_avatar));

			localViewHolder.nickname = ((TextView) paramView
					.findViewById(R.id.rankings_nikename));
			localViewHolder.powerValue = ((TextView) paramView
					.findViewById(R.id.rankings_power_value));
			localViewHolder.changeIcon = ((ImageView) paramView
					.findViewById(R.id.rankings_change_icon));
			localViewHolder.rankValue = ((TextView) paramView
					.findViewById(R.id.rankings_rank_value));
			localViewHolder.ucType = ((TextView) paramView
					.findViewById(R.id.uc_type));
			paramView.setTag(localViewHolder);
		} else {
			localViewHolder = (ImpactRankingItemHolder) paramView.getTag();
		}
		// The first row of the own-ranking list shows the current user's summary
		if (paramInt == 0 && this.status == 5) {
			paramView.findViewById(R.id.rank_me_lay).setVisibility(0);
			ImageView localImageView = (ImageView) paramView
					.findViewById(R.id.rankings_me_bg);
			// The summary background loads the entry's avatar, with rankings_item_me_bg as the
			// placeholder until it arrives.
			new ImageLoader(this.getHostState())
					.load(previewItem.avatar)
					.placeholder(getResources().getDrawable(
							R.drawable.rankings_item_me_bg)).setMode(-1)
					.into(localImageView);

			HDPortrait localHDPortrait = (HDPortrait) paramView
					.findViewById(R.id.rankings_me_avatar);
			localHDPortrait.loadImage(previewItem.avatar, this.getHostState());

			TextView localTextView1 = (TextView) paramView
					.findViewById(R.id.rankings_me_value);
			localTextView1.setText(previewItem.getRank() + "");

			TextView localTextView2 = (TextView) paramView
					.findViewById(R.id.heard_text);
			localTextView2.setText(getString(R.string.rankings_power_text));

			TextView localTextView3 = (TextView) paramView
					.findViewById(R.id.rankings_me_add_value);
			localTextView3.setText(String.valueOf(previewItem.yesterdaypowerchange));

			TextView localTextView4 = (TextView) paramView
					.findViewById(R.id.rankings_me_tail_value);
			// ranksurpass is shown as a percentage, e.g. 80 becomes "80%".
			localTextView4.setText(previewItem.ranksurpass + "%");

			TextView localTextView5 = (TextView) paramView
					.findViewById(R.id.rankings_me_power_value);
			TextView localTextView6 = (TextView) paramView
					.findViewById(R.id.rankings_item_text);
			localTextView5.setText(previewItem.getPower() + "");
			localTextView6.setText(getResources().getString(
					R.string.per_lpowerlevel));
		} else {
			// Other rows must hide the summary block with GONE (8) so it takes no space. A
			// recycled row-0 view would otherwise still show it.
			paramView.findViewById(R.id.rank_me_lay).setVisibility(8);
		}
		localViewHolder.avatar.loadImage(previewItem.getAccountid(),
				previewItem.getAvatar(), this.getHostState());
		localViewHolder.nickname.setText(previewItem.getNickname());
		// Status 6 fills the value column with the change. Every other status shows the power.
		if(status == 6){
			localViewHolder.powerValue.setText("" + previewItem.change);			
		} else {
			localViewHolder.powerValue.setText("" + previewItem.getPower());			
		}
		
		// Statuses 4 and 6 never show the arrow. Otherwise a positive change shows the up arrow, a
		// negative one the down arrow, and zero hides it.
		if(status == 4 || status == 6){
			localViewHolder.changeIcon.setVisibility(4);
		}else{
			if (previewItem.getChange() > 0) {
				localViewHolder.changeIcon.setVisibility(0);
				localViewHolder.changeIcon
						.setImageResource(R.drawable.rank_arrowup);
			} else if (previewItem.getChange() < 0) {
				localViewHolder.changeIcon.setVisibility(0);
				localViewHolder.changeIcon
						.setImageResource(R.drawable.rank_arrowdown);
			} else {
				localViewHolder.changeIcon.setVisibility(4);
			}
		}
		
		localViewHolder.ucType.setText(getResources().getString(
				R.string.uc_impactpower));
		localViewHolder.rankValue.setVisibility(0);
		// The rank gets a prefix, e.g. 12 shows "NO.12".
		localViewHolder.rankValue.setText("NO." + previewItem.getRank());

		// Ranks 1 to 3 get their own background and rank colors, and all others share one pair.
		// Every branch sets both because rows are recycled.
		if (previewItem.getRank() == 1) {
			localViewHolder.meLayout.setBackgroundColor(getResources()
					.getColor(R.color.toplist_no1));
			localViewHolder.rankValue.setTextColor(getResources()
					.getColor(R.color.listen1_rank_bg));
		} else if (previewItem.getRank() == 2) {
			localViewHolder.meLayout.setBackgroundColor(getResources()
					.getColor(R.color.toplist_no2));
			localViewHolder.rankValue.setTextColor(getResources()
					.getColor(R.color.listen2_rank_bg));
		} else if (previewItem.getRank() == 3) {
			localViewHolder.meLayout.setBackgroundColor(getResources()
					.getColor(R.color.toplist_no3));
			localViewHolder.rankValue.setTextColor(getResources()
					.getColor(R.color.listen3_rank_bg));
		} else {
			localViewHolder.meLayout.setBackgroundColor(getResources()
					.getColor(R.color.toplist_other));
			localViewHolder.rankValue.setTextColor(getResources()
					.getColor(R.color.listen_other_rank_bg));
		}
		return paramView;
	}

	/**
	 * Taps on impact ranking rows do nothing.
	 */
	@Override
	public void onListItemClick(ListView paramListView, View paramView,
			int paramInt, long paramLong) {
	}
}
