/*
 * Shows the FM ranking list. Showing the list sends the request, FmRankingsCallback fills the
 * shared adapter, and getItemView binds each row through FmRankingItemHolder. Tapping a row opens
 * ChannelSingleActivity for that entry's fmid.
 */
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
	@Override
	public void setListShownInternal(boolean shown,
			boolean animate) {
		// Pull-to-refresh is switched off and the shown/animate arguments go unused. Every call
		// sends a fresh request for the whole ranking.
		this.getListView().setOnRefreshListener(null);
		FmRankingsCallback callback = new FmRankingsCallback(
				this, this);
		RankingsFm.Input input = new RankingsFm.Input();
		callback.send("rankings/fm", input);
	}

	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup parent, RankingsFmDataRanking previewItem) {
		FmRankingItemHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.rankings_fm_item, null, false);
			holder = new FmRankingItemHolder(this);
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

			holder.fmRankText = ((TextView) convertView
					.findViewById(R.id.fm_rank_text));
			// The flower icon gets the listen drawable and is sized to wrap its content only at
			// inflation, because a recycled row keeps these settings.
			ImageView view = (ImageView) convertView
					.findViewById(R.id.fm_rank_flower);
			view.setImageResource(R.drawable.rank_channel_listen);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
			params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			view.requestLayout();

			convertView.setTag(holder);
		} else {
			// A recycled row carries the holder that was stored in its tag at inflation.
			holder = (FmRankingItemHolder) convertView.getTag();
		}

		holder.avatar.loadImage(previewItem.getAccountid(),
				previewItem.fmphoto, this.getHostState());
		holder.nickname.setText(previewItem.getNickname());

		// Shows the listen rate as a percentage and the second line as "- <fmnumber>.<fmtitle>".
		holder.fmRankText.setText(previewItem.listenrate + "%");
		holder.powerValue.setText("- "
				+ previewItem.fmnumber
				+ "."
				+ previewItem.getFmtitle());
		// Ranks below 10 get a leading zero, so 7 becomes "07" and 12 stays "12".
		holder.rank
				.setText(previewItem.getRank() >= 10 ? previewItem.getRank() + ""
						: "0" + previewItem.getRank());
		// Ranks 1 to 3 hide the number and show a medal image. Every other rank shows the number
		// and hides the image, which resets recycled medal rows.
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
	 * 点击列表项跳转到频道界面
	 */
	@Override
	public void onListItemClick(ListView listView, View view,
			int position, long id) {
		// Taps on header rows are ignored; other positions are looked up through the list's
		// adapter.
		if (position >= listView.getHeaderViewsCount()) {
			RankingsFm.RankingsFmDataRanking item = (RankingsFm.RankingsFmDataRanking) listView
					.getAdapter().getItem(position);
			Intent intent = new Intent(getActivity(), ChannelSingleActivity.class);
			intent.putExtra("extra_fmid", item.fmid);
			startActivity(intent);
		}
	}
}
