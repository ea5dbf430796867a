/*
 * Shows history entries stored in HistoryArgueInfos, with no network paging: every reload clears
 * the adapter and refills it from the store. Long-press and the clear-all menu item open
 * confirmation dialogs through the shared dialog field, and their confirm listeners call
 * setListShownInternal to redraw. Each row shows the question, both participants with voice
 * bubbles, thumb icons, a friend marker, a listen count and the creation date. Clicking a row
 * opens GankActivity.
 */
package com.zenvivel.venus.ui.argue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common$ArgueInfo;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.GankItemHolder;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.HistoryArgueInfos;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

public class HistoryFragment extends BaseCommentListFragment<Common$ArgueInfo> {

	/**
	 * Holds the confirmation dialog created by ClearAllMenuListener or
	 * HistoryItemLongClickListener, so the confirm listeners can cancel it.
	 */
	protected Dialog dialog;

	AdapterView.OnItemLongClickListener itemLongClickListener = new HistoryItemLongClickListener(
			this);

	@Override
	public void refreshIfEmpty() {
		if (itemsAdapter != null && itemsAdapter.getCount() == 0) {
			setListShownInternal(true, false);
		}
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		getListView().setOnItemLongClickListener(itemLongClickListener);
		// setHasOptionsMenu(true) is what lets onCreateOptionsMenu add the clear-all item for this
		// fragment.
		setHasOptionsMenu(true);

		new Handler().post(new EmptyRunnable(this));
	}

	@Override
	public void setListShownInternal(boolean refresh, boolean cacheOnly) {
		// refresh and cacheOnly are not used: the list is rebuilt from the whole store each time,
		// and the pull-to-refresh listener is detached.
		itemsAdapter.clear();
		itemsAdapter.addItems(HistoryArgueInfos.getInstance(getActivity()).getAll());
		if (getListAdapter() == null) {
			setListAdapter(itemsAdapter);
		}
		getListView().setOnRefreshListener(null);
		getListView().loadDone();
		setListShown(true);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent,
			Common$ArgueInfo item) {
		GankItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_item_fristpage, null, false);
			holder = new GankItemHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_label);
			
			holder.portrait = (HDPortrait) convertView
					.findViewById(R.id.item_icon_left);
			holder.replyPortrait = (HDPortrait) convertView
					.findViewById(R.id.item_icon_right);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.item_name_left);
			

			holder.contentView = (TextView) convertView
					.findViewById(R.id.item_name_right);
			holder.voiceView = (HDVoice) convertView
					.findViewById(R.id.item_voice_left);
			holder.replyVoiceView = (HDVoice) convertView
					.findViewById(R.id.item_voice_right);
			holder.countView = (TextView) convertView
					.findViewById(R.id.item_date);
			holder.icon = (ImageView)convertView.findViewById(R.id.is_friend);

			convertView.setTag(holder);
		} else {
			holder = (GankItemHolder) convertView.getTag();
		}
		// A negative viewcount hides the listen-count label; zero or more shows the label with the
		// count.
		if(item.viewcount<0){
			convertView.findViewById(R.id.listen_time).setVisibility(View.GONE);
		}else{
			TextView listenTimeView = (TextView)convertView.findViewById(R.id.listen_time);
			listenTimeView.setVisibility(View.VISIBLE);
			listenTimeView.setText(item.viewcount+"次收听");
			
		}
		// The three thumb icons show as many as thumb, starting from the first. thumb 2 shows two
		// and hides the third, thumb 0 hides all three, and any value above 3 shows all three.
		ImageView[] zans = new ImageView[]{(ImageView)convertView.findViewById(R.id.is_good1),(ImageView)convertView.findViewById(R.id.is_good2),(ImageView)convertView.findViewById(R.id.is_good3)};
		
		for(int i=0;i<zans.length;i++){
			if(i<item.thumb){
				zans[i].setVisibility(View.VISIBLE);
			}else{
				zans[i].setVisibility(View.GONE);
			}
		}
		// The title's max width is the screen width minus 20 dp per visible icon, minus 30 dp,
		// minus the measured width of the date text. For example, thumb 2 on a friend question
		// reserves 3 × 20 = 60 dp before the fixed 30 dp and the date.
		holder.nameView.setMaxWidth(getActivity().getResources().getDisplayMetrics().widthPixels
				- CommonUtils.dpToPx(20.0F, getActivity())*(Math.min(item.thumb, zans.length)+item.isfriendquestion) - CommonUtils.dpToPx(30.0F, getActivity())
				- CommonUtils.measureTextWidth(item.createdat,
						getActivity().getResources().getDimensionPixelSize(
								R.dimen.list_date_textsize)));
		if(item.isfriendquestion==1){
			holder.icon.setVisibility(View.VISIBLE);
		}else{
			holder.icon.setVisibility(View.GONE);
		}
		holder.nameView.setText(item.question);
		// Items with categoryid 5200 are drawn in red. Both branches set a color so a recycled row
		// never keeps the red.
		if (item.categoryid==5200) {
			holder.nameView.setTextColor(0xFFFF0000);
		}else{
			holder.nameView.setTextColor(getResources().getColor(
					R.color.list_item_color));
		}
		
		holder.timeView.setText(item.sentby.nickname);
		holder.portrait.setFace(item.sentby.faceid,item.sentby.viptypeid);
		holder.portrait.loadImage(item.sentby.avatar, getHostState());
		// Bubbles in history rows are not clickable; the sender's is styled Green on the left and
		// the opponent's Ora on the right.
		holder.voiceView.getBubbleView().setClickable(false);
		holder.voiceView.getBubbleView().setStyle(UserTagType.Green,
				BubbleSide.LEFT, item.voicetime,
				item.sentby.kind,item.sentby.vcolor);
		holder.contentView.setVisibility(View.VISIBLE);
		holder.contentView.setText(item.opponent.nickname);
		holder.replyPortrait.setVisibility(View.VISIBLE);
		holder.replyPortrait.setFace(item.opponent.faceid,item.opponent.viptypeid);
		holder.replyPortrait.loadImage(item.opponent.avatar, getHostState());

		holder.replyVoiceView.setVisibility(View.VISIBLE);
		holder.replyVoiceView.getBubbleView().setClickable(false);
		holder.replyVoiceView.getBubbleView().setStyle(UserTagType.Ora,
				BubbleSide.RIGHT, item.opponentvoicetime,
				item.opponent.kind,item.opponent.vcolor);
		holder.countView.setText(item.createdat);
		return convertView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Header rows are ignored. Other rows open GankActivity with extra_from 12, adding
		// question_id and question_type only for types 1 and 2.
		if(position>=l.getHeaderViewsCount()){
			Common$ArgueInfo item = (Common$ArgueInfo) l.getAdapter().getItem(
					position);
			
			Intent intent = new Intent(getActivity(),GankActivity.class);
			intent.putExtra("extra_from", 12);
			if(item.questiontype==1){
				intent.putExtra("question_id", item.getId_());
				intent.putExtra("question_type", 1);
			}else if(item.questiontype==2){
				intent.putExtra("question_id", item.getId_());
				intent.putExtra("question_type", 2);
			}
			startActivity(intent);
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu,
			MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The cast requires the host to be a HostActivity. Its title bar gets the title, and a
		// clear-all item is added that always shows as an action and whose click goes to
		// ClearAllMenuListener.
		HostActivity activity = (HostActivity) getActivity();
		activity.getTitleBar().setTitle("历史记录");
		MenuItem clearItem = menu.add(R.string.clear_all).setOnMenuItemClickListener(
				new ClearAllMenuListener(this));
		MenuItemCompat.setShowAsAction(clearItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
	}
}
