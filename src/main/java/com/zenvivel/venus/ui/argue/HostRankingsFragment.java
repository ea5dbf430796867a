/*
 * Shows the host ranking list in the same row layout as the FM ranking. Showing the list sends the
 * request, HostRankingsCallback fills the shared adapter, and getItemView binds each row through
 * HostRankingItemHolder. A tap opens ChannelSingleActivity for the row's fmid.
 */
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
	@Override
	public void setListShownInternal(boolean shown,
			boolean animate) {
		// Pull-to-refresh is disabled and the shown/animate arguments go unused. Each call
		// requests the full ranking with month and year both set to 0.
		getListView().setOnRefreshListener(null);
		HostRankingsCallback callback = new HostRankingsCallback(
				this, this);
		RankingsHost.Input input = new RankingsHost.Input();
		input.setMonth(0);
		input.setYear(0);
		callback.send("rankings/host", input);
	}

	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup parent,
			RankingsHost.RankingsHostDataRanking previewItem) {
		HostRankingItemHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.rankings_fm_item, null, false);
			holder = new HostRankingItemHolder(this);
			holder.avatar = ((HDPortrait) convertView
					.findViewById(R.id.rankings_avatar));
			holder.nickname = ((TextView) convertView
					.findViewById(R.id.rankings_nikename));
			holder.powerValue = ((TextView) convertView
					.findViewById(R.id.rankings_power_value));
			holder.topThreeIcon = ((ImageView) convertView
					.findViewById(R.id.top_three));
			holder.rank = ((TextView) convertView
					.findViewById(R.id.rank));
			// Here the layout's fm_rank_text view holds the points instead of a listen rate.
			holder.pointsText = ((TextView) convertView
					.findViewById(R.id.fm_rank_text));
			convertView.setTag(holder);
		} else {
			holder = (HostRankingItemHolder) convertView.getTag();
		}

		holder.avatar.loadImage(previewItem.getAccountid(),
				previewItem.avatar, this.getHostState());
		holder.nickname.setText(previewItem.getNickname());
		// An entry with 120 points reads "x 120", and the second line puts a fixed prefix before
		// the latest topic.
		holder.pointsText.setText("x " + previewItem.points);
		holder.powerValue.setText("- 最新节目：" + previewItem.getTopic());
		// Ranks under 10 are zero-padded to two digits: 4 shows "04" and 15 shows "15".
		holder.rank
				.setText(previewItem.getRank() >= 10 ? String.valueOf(previewItem.getRank()) : "0"
						+ previewItem.getRank());

		// Ranks 1, 2 and 3 replace the number with a medal image. All others show the number and
		// hide the image, so a recycled medal row is reset.
		if (previewItem.getRank() == 1) {
			holder.topThreeIcon.setVisibility(View.VISIBLE);

			holder.rank.setVisibility(View.INVISIBLE);
			holder.topThreeIcon
					.setImageResource(R.drawable.rank_top1_pic);
		} else if (previewItem.getRank() == 2) {
			holder.rank.setVisibility(View.INVISIBLE);
			holder.topThreeIcon.setVisibility(View.VISIBLE);
			holder.topThreeIcon
					.setImageResource(R.drawable.rank_top2_pic);
		} else if (previewItem.getRank() == 3) {
			holder.rank.setVisibility(View.INVISIBLE);
			holder.topThreeIcon.setVisibility(View.VISIBLE);
			holder.topThreeIcon
					.setImageResource(R.drawable.rank_top3_pic);
		} else {

			holder.rank.setVisibility(View.VISIBLE);
			holder.topThreeIcon.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * 点击item跳到某频道
	 */
	@Override
	public void onListItemClick(ListView listView, View view,
			int position, long id) {
		// Taps on header rows do nothing.
		if (position >= listView.getHeaderViewsCount()) {
			RankingsHost.RankingsHostDataRanking item = (RankingsHost.RankingsHostDataRanking) listView
					.getAdapter().getItem(position);
			Intent intent = new Intent(getActivity(), ChannelSingleActivity.class);
			intent.putExtra("extra_fmid", item.fmid);
			startActivity(intent);
		}
	}
}
