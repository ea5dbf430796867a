/*
 * Shows one listen-power ranking list whose variant comes from the inherited status field. Each
 * call of setListShownInternal sends a rankings/listenpower request typed by status, and
 * ListenPowerLoadCallback puts the returned rows into the adapter that getItemView renders. For
 * status 5 the callback has placed the viewer's own entry at row 0, and getItemView draws that row
 * with an extra header block. Row views are reused through RankingViewHolder, so the branches
 * below set the states that the other branch may have changed.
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
import com.zenvivel.venus.model.RankingsListenpower;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDPortrait;

public class ListenPowerRankingsFragment extends BaseCommentListFragment<RankingsListenpower.RankingsListenpowerDataRanking> {

	@Override
	public void setListShownInternal(boolean shown, boolean animate) {
		
		// Runs on each show request: it clears the refresh listener, removes the dividers, then
		// starts a load whose callback fills the list.
		getListView().setOnRefreshListener(null);
		getListView().setDividerHeight(0);
		ApiAsyncTask<RankingsListenpower> async = new ListenPowerLoadCallback(ListenPowerRankingsFragment.this, this);
		RankingsListenpower.Input input = new RankingsListenpower.Input();
		// The status value is sent as the ranking type, so the same fragment serves several
		// rankings.
		input.setType(status);
		async.send("rankings/listenpower", input);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

	}
	@Override
	protected View getItemView(int position, View view, ViewGroup parent, RankingsListenpower.RankingsListenpowerDataRanking hdactivity) {

		final RankingViewHolder holder;
	
		// Inflates the row and looks up its child views once per new view; recycled views get
		// their holder back from the tag.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.rankings_item, null, false);
			holder = new RankingViewHolder(ListenPowerRankingsFragment.this);
			holder.rowLayout = (RelativeLayout) view.findViewById(R.id.rankings_me_rel);
			holder.avatar = (HDPortrait) view.findViewById(R.id.rankings_avatar);
			holder.nickname = (TextView) view.findViewById(R.id.rankings_nikename);
			holder.powerValue = (TextView) view.findViewById(R.id.rankings_power_value);
			holder.changeIcon = (ImageView) view.findViewById(R.id.rankings_change_icon);
			holder.rankValue = (TextView) view.findViewById(R.id.rankings_rank_value);
			holder.typeText = (TextView) view.findViewById(R.id.uc_type);
			view.setTag(holder);
		} else {
			holder = (RankingViewHolder) view.getTag();
		}
		
		// type 5: the first row also shows the viewer's own ranking header
		if(position==0 && status == 5 && hdactivity.accountid == activity.getCurrentUser().accountId){
			// For status 5, row 0 is then the copy of the viewer's own entry that the callback put at
			// index 0. The header therefore shows the same data as that user's regular row further
			// down.
			view.findViewById(R.id.rank_me_lay).setVisibility(View.VISIBLE);
			
			ImageView rankMe = (ImageView)view.findViewById(R.id.rankings_me_bg);
			new ImageLoader(getHostState()).load(hdactivity.avatar).placeholder(getResources().getDrawable(R.drawable.rankings_item_me_bg))
					.setSize(-1).into(rankMe);
			HDPortrait rankAvatar = (HDPortrait)view.findViewById(R.id.rankings_me_avatar);
			rankAvatar.loadImage(hdactivity.avatar, getHostState());
			
			TextView rank = (TextView)view.findViewById(R.id.rankings_me_value);
			rank.setText(""+hdactivity.getRank());
			TextView listensoundText = (TextView)view.findViewById(R.id.heard_text);
			listensoundText.setText(getString(R.string.rankings_listen_text));
			TextView changeValue = (TextView)view.findViewById(R.id.rankings_me_add_value);
			// Yesterday's power change and the surpass percentage come straight from the entry;
			// for example a ranksurpass of 80 shows as 80%.
			changeValue.setText(String.valueOf(hdactivity.yesterdaypowerchange));
			TextView surpassValue = (TextView)view.findViewById(R.id.rankings_me_tail_value);
			surpassValue.setText(hdactivity.ranksurpass+"%");
			//听聆力的值
			TextView listeningPower = (TextView)view.findViewById(R.id.rankings_me_power_value);
			TextView level = (TextView)view.findViewById(R.id.rankings_item_text);
			listeningPower.setText(String.valueOf(hdactivity.getPower()));
			level.setText(getResources().getString(R.string.per_listenlevel));

		}else{
			// Needed because a recycled row view may still show the header from an earlier row 0.
			view.findViewById(R.id.rank_me_lay).setVisibility(View.GONE);
		}
		
		// Regular row content is filled for every position, including the status 5 row 0 under its
		// header.
		holder.avatar.loadImage(hdactivity.getAccountid(), hdactivity.getAvatar(), getHostState());
		holder.nickname.setText(hdactivity.getNickname());

		// Status 6 shows the change figure in the value column instead of the power.
		if(status == 6){
			holder.powerValue.setText("" + hdactivity.change);
		}else{
			holder.powerValue.setText("" + hdactivity.getPower());
		}

		// Up arrow for a positive change, down arrow for a negative one, hidden for zero; statuses
		// 4 and 6 never show the arrow.
		if (status != 4 && status != 6) {
			if (hdactivity.getChange() > 0) {
				holder.changeIcon.setVisibility(View.VISIBLE);
				holder.changeIcon.setImageResource(R.drawable.rank_arrowup);

			} else if (hdactivity.getChange() < 0) {
				holder.changeIcon.setVisibility(View.VISIBLE);
				holder.changeIcon.setImageResource(R.drawable.rank_arrowdown);
			} else{
				holder.changeIcon.setVisibility(View.INVISIBLE);
			}
		}else{
			holder.changeIcon.setVisibility(View.INVISIBLE);
		}

		holder.typeText.setText(getResources().getString(R.string.uc_listenpower));
		holder.rankValue.setVisibility(View.VISIBLE);
		// For example, rank 12 is shown as NO.12.
		holder.rankValue.setText("NO." + hdactivity.getRank());
		
		// Ranks 1 to 3 get their own row background and rank text color; every other rank falls to
		// the last branch, which also resets colors that a recycled top-three row left behind.
		if(hdactivity.getRank()==1){
			holder.rowLayout.setBackgroundColor(getResources().getColor(R.color.toplist_no1));
			holder.rankValue.setTextColor(getResources().getColor(R.color.listen1_rank_bg));
		}else if(hdactivity.getRank()==2){
			holder.rowLayout.setBackgroundColor(getResources().getColor(R.color.toplist_no2));
			holder.rankValue.setTextColor(getResources().getColor(R.color.listen2_rank_bg));
		}else if(hdactivity.getRank()==3){
			holder.rowLayout.setBackgroundColor(getResources().getColor(R.color.toplist_no3));
			holder.rankValue.setTextColor(getResources().getColor(R.color.listen3_rank_bg));
		}else{
			holder.rowLayout.setBackgroundColor(getResources().getColor(R.color.toplist_other));
			holder.rowLayout.setBackgroundResource(R.drawable.rank_line);
			holder.rankValue.setTextColor(getResources().getColor(R.color.listen_other_rank_bg));
		}
		return view;

	}
	
}
