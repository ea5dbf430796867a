/*
 * Shows an impact-power ranking whose type is the fragment's status. Showing the list sends the
 * request, ImpactRankingsCallback fills the adapter, and getItemView binds rows through
 * ImpactRankingItemHolder. Status 5 adds a summary block for the current user on the first row, 6
 * shows the change instead of the power, and both 4 and 6 hide the change arrow.
 */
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

	@Override
	public void setListShownInternal(boolean shown,
			boolean animate) {
		// Pull-to-refresh is switched off and dividers are removed. The shown/animate arguments go
		// unused, and every call sends a new request.
		this.getListView().setOnRefreshListener(null);
		this.getListView().setDividerHeight(0);

		ImpactRankingsCallback callback = new ImpactRankingsCallback(
				this, this);

		RankingsImpactpower.Input input = new RankingsImpactpower.Input();
		// The request type comes straight from status, the same value that later decides how rows
		// are drawn.
		input.setType(this.status);
		callback.send("rankings/impactpower", input);
	}

	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup parent,
			RankingsImpactpower.RankingsImpactpowerDataRanking previewItem) {
		ImpactRankingItemHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.rankings_item, null, false);
			holder = new ImpactRankingItemHolder(this);

			holder.meLayout = ((RelativeLayout) convertView
					.findViewById(R.id.rankings_me_rel));
			holder.avatar = ((HDPortrait) convertView
					.findViewById(R.id.rankings_avatar));

			holder.nickname = ((TextView) convertView
					.findViewById(R.id.rankings_nikename));
			holder.powerValue = ((TextView) convertView
					.findViewById(R.id.rankings_power_value));
			holder.changeIcon = ((ImageView) convertView
					.findViewById(R.id.rankings_change_icon));
			holder.rankValue = ((TextView) convertView
					.findViewById(R.id.rankings_rank_value));
			holder.ucType = ((TextView) convertView
					.findViewById(R.id.uc_type));
			convertView.setTag(holder);
		} else {
			holder = (ImpactRankingItemHolder) convertView.getTag();
		}
		// The first row of the own-ranking list shows the current user's summary, when the callback
		// put the user's copy there
		if (position == 0 && this.status == 5
				&& previewItem.accountid == this.activity.getCurrentUser().accountId) {
			convertView.findViewById(R.id.rank_me_lay).setVisibility(View.VISIBLE);
			ImageView meBackground = (ImageView) convertView
					.findViewById(R.id.rankings_me_bg);
			// Loads the background from the entry's avatar and shows the me background drawable as
			// a placeholder until the image arrives.
			new ImageLoader(this.getHostState())
					.load(previewItem.avatar)
					.placeholder(getResources().getDrawable(
							R.drawable.rankings_item_me_bg)).setMode(-1)
					.into(meBackground);

			HDPortrait meAvatar = (HDPortrait) convertView
					.findViewById(R.id.rankings_me_avatar);
			meAvatar.loadImage(previewItem.avatar, this.getHostState());

			TextView meRankText = (TextView) convertView
					.findViewById(R.id.rankings_me_value);
			meRankText.setText(previewItem.getRank() + "");

			TextView headerText = (TextView) convertView
					.findViewById(R.id.heard_text);
			headerText.setText(getString(R.string.rankings_power_text));

			TextView changeText = (TextView) convertView
					.findViewById(R.id.rankings_me_add_value);
			// Yesterday's power change and the surpass percentage fill the summary; a surpass of
			// 35 shows "35%".
			changeText.setText(String.valueOf(previewItem.yesterdaypowerchange));

			TextView surpassText = (TextView) convertView
					.findViewById(R.id.rankings_me_tail_value);
			surpassText.setText(previewItem.ranksurpass + "%");

			TextView mePowerText = (TextView) convertView
					.findViewById(R.id.rankings_me_power_value);
			TextView powerLevelText = (TextView) convertView
					.findViewById(R.id.rankings_item_text);
			mePowerText.setText(previewItem.getPower() + "");
			powerLevelText.setText(getResources().getString(
					R.string.per_lpowerlevel));
		} else {
			// Every other row hides the summary block, which also clears it from a recycled first
			// row.
			convertView.findViewById(R.id.rank_me_lay).setVisibility(View.GONE);
		}
		holder.avatar.loadImage(previewItem.getAccountid(),
				previewItem.getAvatar(), this.getHostState());
		holder.nickname.setText(previewItem.getNickname());
		// Status 6 puts the change value in the number slot; every other status shows the power.
		if(status == 6){
			holder.powerValue.setText("" + previewItem.change);			
		} else {
			holder.powerValue.setText("" + previewItem.getPower());			
		}
		
		if(status == 4 || status == 6){
			holder.changeIcon.setVisibility(View.INVISIBLE);
		}else{
			// A positive change shows an up arrow, a negative one shows a down arrow, and zero
			// hides the arrow.
			if (previewItem.getChange() > 0) {
				holder.changeIcon.setVisibility(View.VISIBLE);
				holder.changeIcon
						.setImageResource(R.drawable.rank_arrowup);
			} else if (previewItem.getChange() < 0) {
				holder.changeIcon.setVisibility(View.VISIBLE);
				holder.changeIcon
						.setImageResource(R.drawable.rank_arrowdown);
			} else {
				holder.changeIcon.setVisibility(View.INVISIBLE);
			}
		}
		
		holder.ucType.setText(getResources().getString(
				R.string.uc_impactpower));
		holder.rankValue.setVisibility(View.VISIBLE);
		// Rank 8 reads "NO.8", and the label is made visible on every bind.
		holder.rankValue.setText("NO." + previewItem.getRank());

		// Ranks 1 to 3 each get their own background and rank colour, and all other ranks share
		// one pair. Each branch sets both, so recycled rows never keep a top-three colour.
		if (previewItem.getRank() == 1) {
			holder.meLayout.setBackgroundColor(getResources()
					.getColor(R.color.toplist_no1));
			holder.rankValue.setTextColor(getResources()
					.getColor(R.color.listen1_rank_bg));
		} else if (previewItem.getRank() == 2) {
			holder.meLayout.setBackgroundColor(getResources()
					.getColor(R.color.toplist_no2));
			holder.rankValue.setTextColor(getResources()
					.getColor(R.color.listen2_rank_bg));
		} else if (previewItem.getRank() == 3) {
			holder.meLayout.setBackgroundColor(getResources()
					.getColor(R.color.toplist_no3));
			holder.rankValue.setTextColor(getResources()
					.getColor(R.color.listen3_rank_bg));
		} else {
			holder.meLayout.setBackgroundColor(getResources()
					.getColor(R.color.toplist_other));
			holder.rankValue.setTextColor(getResources()
					.getColor(R.color.listen_other_rank_bg));
		}
		return convertView;
	}

	/**
	 * Clicks on impact rows have no effect.
	 */
	@Override
	public void onListItemClick(ListView listView, View view,
			int position, long id) {
	}
}
