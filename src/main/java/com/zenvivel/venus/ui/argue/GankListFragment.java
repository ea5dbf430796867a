/*
 * Shows a pageable list of questions fetched from questions/getlist for one status and categoryId.
 * Each row is drawn as a card with an optional background image, a countdown, a listen count, a
 * score and a voice bubble. setListShownInternal builds each request from the paging state that
 * GankListCallback stores in itemsAdapter, and the callback fills the adapter and the load-more
 * state. Rows open GankActivity on click unless status is 0, and the opponent is shown only when
 * status is 1.
 */
package com.zenvivel.venus.ui.argue;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common$ArgueInfo;
import com.zenvivel.venus.model.QuestionsGetlist;
import com.zenvivel.venus.ui.gankv2.AgainstFragment;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.ItemViewHolder;
import com.zenvivel.venus.ui.gankv3.SendGankActivity;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.UserTagType;

/**
 * Lists questions from questions/getlist, filtered by status and categoryId, with paging kept in
 * itemsAdapter.
 */
public class GankListFragment extends AgainstFragment<Common$ArgueInfo> {

	@Override
	public void setListShownInternal(boolean refresh, boolean cacheOnly) {
		GankListCallback callback = new GankListCallback(this,
				this, refresh);
		QuestionsGetlist.Input inputData = new QuestionsGetlist.Input();
		// A refresh, or a first load before any maxid is known, asks for startpage -1 with maxid
		// 0. Otherwise it asks for the page after the stored one: a stored page 3 with a maxid set
		// gives startpage 4 and that maxid.
		if (refresh||itemsAdapter.getMaxId1() == null) {
			inputData.setStartpage(-1);
		} else {
			inputData.setStartpage((itemsAdapter.getPage() + 1));
		}


		inputData.setOrderby(1);

		inputData.setStatus(status);
		inputData.setFilter(0);

		inputData.setCategoryid(categoryId);
		// sinceid falls back to 0 until a response has set it in the adapter.
		if (itemsAdapter.getSinceId1() != null) {
			inputData.setSinceid(itemsAdapter.getSinceId1());
		} else {
			inputData.setSinceid(0);
		}
		if (refresh||itemsAdapter.getMaxId1() == null) {
			inputData.setMaxid(0);
		} else {
			inputData.setMaxid(itemsAdapter.getMaxId1());
		}
		// The response reaches GankListCallback.onSuccess, which also clears the adapter when
		// refresh is true.
		callback.request("questions/getlist", inputData);
	}

	@Override
	public void refreshIfEmpty() {
		// Only an adapter that exists and holds no rows triggers a refresh load; a non-empty list
		// is left as it is.
		if (itemsAdapter != null && itemsAdapter.getCount() == 0) {
			setListShownInternal(true, false);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected View getItemView(final int position, View convertView,
			ViewGroup parent, final Common$ArgueInfo item) {
		View view = null;
		ItemViewHolder holder;
		// A new row inflates the layout once and caches its views in an ItemViewHolder on the
		// view's tag. Recycled rows reuse that holder, so every field that can differ between
		// items is reset further down.
		if (convertView == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.pick_top_list_gank_item, null, false);

			holder = new ItemViewHolder();
			holder.badgeImage = (ImageView) view
					.findViewById(R.id.pick_list_gank_item_image);
			holder.playIcon2 = (ImageView) view
					.findViewById(R.id.pick_list_gank_item_mark);
			holder.remarkView = (TextView) view
					.findViewById(R.id.pick_list_gank_item_top_title);
			holder.statusView = (TextView) view
					.findViewById(R.id.pick_list_gank_item_top_time);

			holder.timeView2 = (TextView) view
					.findViewById(R.id.pick_list_gank_item_pk_end_time);
			holder.distanceView = (TextView) view
					.findViewById(R.id.pick_top_list_gank_pk_partakce);
			holder.nicknameView = (TextView) view
					.findViewById(R.id.pick_top_list_gank_pk_db);

			holder.ageView = (TextView) view
					.findViewById(R.id.pick_list_gank_item_center_title);
			holder.genderView = (TextView) view
					.findViewById(R.id.pick_list_gank_item_partake);

			holder.countView2 = (TextView) view
					.findViewById(R.id.pick_list_gank_item_username_left);
			holder.contentView2 = (TextView) view
					.findViewById(R.id.pick_list_gank_item_username_right);
			holder.replyView = (TextView) view
					.findViewById(R.id.pick_list_gank_item_zan);
			holder.likeView = (TextView) view
					.findViewById(R.id.pick_list_gank_item_vs);
			holder.bottomLayout = (RelativeLayout) view
					.findViewById(R.id.pick_list_gank_item_sound_bg);

			holder.leftAvatar = (HDPortrait) view
					.findViewById(R.id.pick_list_gank_item_portrait_right);

			holder.rightAvatar = (HDPortrait) view
					.findViewById(R.id.pick_list_gank_item_portrait_left);
			holder.rightIcon = (ImageView) view.findViewById(R.id.mohu);
			holder.bubbleView = (HDBubbleCircleView) view
					.findViewById(R.id.pick_list_gank_item_voice);

			holder.leftIcon = (ImageView) view
					.findViewById(R.id.pick_list_gank_item_vote);
			holder.vipIcon = (ImageView) view
					.findViewById(R.id.pick_list_gank_item_line);
			// These visibilities never change per item, so they are set only when the row is
			// created.
			holder.likeView.setVisibility(View.VISIBLE);
			holder.remarkView.setVisibility(View.GONE);
			holder.replyView.setVisibility(View.GONE);
			holder.statusView.setVisibility(View.GONE);
			holder.timeView2.setVisibility(View.VISIBLE);
			holder.nicknameView.setVisibility(View.VISIBLE);
			holder.distanceView.setVisibility(View.VISIBLE);
			holder.bubbleView.setVisibility(View.VISIBLE);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ItemViewHolder) view.getTag();
		}
		holder.leftIcon.setVisibility(View.GONE);
		holder.vipIcon.setVisibility(View.GONE);
		// With a non-empty bkimg, the background is loaded cropped to fill at a size derived from
		// the screen width, and playIcon2 shows only if photo has non-blank text, so photo must be
		// non-null here. Without bkimg, the image and play icon hide and rightIcon shows instead.
		if (item.bkimg != null && item.bkimg.length() > 0) {
			if (item.photo.trim().length() > 0) {
				holder.playIcon2.setVisibility(View.VISIBLE);
			} else {
				holder.playIcon2.setVisibility(View.GONE);
			}
			holder.badgeImage.setVisibility(View.VISIBLE);
			holder.rightIcon.setVisibility(View.GONE);
			ImageLoader p = new ImageLoader(getHostState());
			p.setUrl(SendGankActivity.getBackgroundPath(getActivity(), item.bkimg))
					.setScaleType(ImageView.ScaleType.CENTER_CROP)
					.setSize(CommonUtils.convertSize(getResources()
							.getDisplayMetrics().widthPixels, getActivity()))
					.setPlaceholder(0).into(holder.badgeImage);
		} else {
			holder.badgeImage.setVisibility(View.GONE);
			holder.playIcon2.setVisibility(View.GONE);
			holder.rightIcon.setVisibility(View.VISIBLE);
		}
		holder.distanceView.setText("被" + item.ltot + "人听过");

		// countdown is in seconds: 7200 shows 2 through time_rest, 1800 has 0 whole hours and
		// shows 30 through time_rest_minute, and 59 shows 0 minutes. Zero or a negative value
		// shows 0 through time_rest.
		int restTime = item.countdown;
		if (restTime > 0) {
			// 有剩余时间
			int hours = restTime / 3600;
			if (hours > 0) {
				holder.timeView2.setText(getResources().getString(
						R.string.time_rest, String.valueOf(hours)));
			} else {
				if (hours == 0) {
					int minutes = restTime / 60;
					holder.timeView2.setText(getResources().getString(
							R.string.time_rest_minute,
							String.valueOf(minutes)));
				}
			}
		} else {
			holder.timeView2.setText(getResources().getString(R.string.time_rest,
					String.valueOf(0)));
		}
		holder.nicknameView.setText(item.totalpoints + "分贝");
		holder.ageView.setText(item.question);
		if (item.isfriendquestion == 1) {
		}

		// The sender's name, face frame and avatar fill countView2 and rightAvatar for every row.
		holder.countView2.setText(item.sentby.nickname);
		holder.rightAvatar.setFace(item.sentby.faceid,
				item.sentby.viptypeid);
		holder.rightAvatar.loadUserImage(item.sentby.accountid,
				item.sentby.avatar, getHostState());

		// The bubble is styled Gray with the item's voice length and is bound to fid1, the voice
		// and the item id.
		holder.bubbleView.applyStyle(UserTagType.Gray, item.voicetime, -1,
				2);

		holder.bubbleView.setVisibility(View.VISIBLE);
		holder.bubbleView.setFid(item.fid1);
		holder.bubbleView.setVoice(item.voice,
				true, item.id_);
		// Playback events go to the host activity only for items with iscovered1 equal to 0, and
		// the cast requires that host to be a ClassifySecondActivity. Other items get a null
		// listener, which clears one left by a recycled row.
		if (item.iscovered1 == 0) {
			holder.bubbleView
					.setOnBubbleViewPlayListener((ClassifySecondActivity) getActivity());
		} else {
			holder.bubbleView.setOnBubbleViewPlayListener(null);
		}
		// Only status 1 shows the opponent's name and avatar; other statuses hide both so a
		// recycled row doesn't keep a previous opponent.
		if (status == 1) {
			holder.contentView2.setVisibility(View.VISIBLE);
			holder.contentView2.setText(item.opponent.nickname);
			holder.leftAvatar.setVisibility(View.VISIBLE);
			holder.leftAvatar.setFace(item.opponent.faceid,item.opponent.viptypeid);
			holder.leftAvatar.loadUserImage(item.opponent.accountid,item.opponent.avatar, getHostState());
		} else {
			holder.leftAvatar.setVisibility(View.GONE);
			holder.contentView2.setVisibility(View.GONE);
		}

		// On every bind the first child gets fresh wrap-content params with 8 dp margins on the
		// left, top and right and none at the bottom.
		if (view != null && ((ViewGroup) view).getChildAt(0) != null) {
			View cardView = ((ViewGroup) view).getChildAt(0);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(CommonUtils.dpToPx(8.0F, getActivity()),
					CommonUtils.dpToPx(8.0F, getActivity()), CommonUtils.dpToPx(8.0F, getActivity()), 0);
			cardView.setLayoutParams(params);
		}
		return view;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Clicks on header rows are ignored, and so is every click while status is 0.
		if (position >= l.getHeaderViewsCount() && status != 0) {
			Common$ArgueInfo item = (Common$ArgueInfo) l.getAdapter().getItem(position);					
			Intent intent = new Intent(getActivity(), GankActivity.class);
			// The intent carries extra_from 11. Question types 1 and 2 add question_id and
			// question_type, while any other type starts GankActivity without them.
			intent.putExtra("extra_from", 11);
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

}
