/*
 * Shows a location-aware, paged list of topics, one row per Common$Tps, through GankListAdapter.
 * setListShownInternal is the entry point for loading. The first refresh goes through
 * LocationLoadTask, which stores coordinates in the shared channelInfo and then calls back to send
 * topics/gettptoplist; TopicListCallback fills the adapter with the reply. Row clicks record
 * pendingPosition and pendingTopicId, and onStateSaved, fed by StateListenerHub, uses them to
 * patch that row's like data in place.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.model.Common$TpAvatar;
import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.model.TopicsGettptoplist;
import com.zenvivel.venus.model.TopicsGettptoplist;
import com.zenvivel.venus.ui.commune.StateListener;
import com.zenvivel.venus.ui.commune.StateListenerHub;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.ui.gankv2.GankListAdapter;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.UserTagType;

public class TopicListFragment extends GankBaseListFragment<Common$Tps>
		implements View.OnClickListener, StateListener {

	private StateListenerHub communeManager;

	/**
	 * Adapter index of the row last opened. onStateSaved writes to this row, so the index must
	 * still be valid when a state arrives.
	 */
	int pendingPosition;

	/**
	 * onStateSaved ignores any state whose type differs from this id.
	 */
	public int pendingTopicId;

	/**
	 * District from the last location fix; it stays null until a fix arrives, which lets
	 * requestState 3 trigger another lookup.
	 */
	String cityName;

	com.android.lib.d.ExposureTracker exposureTracker;

	private RelativeLayout deleteAdLayout;

	private int selectedIndex;

	private int xinPic;

	private int xinCount;

	private int commentCount;

	private Drawable zanDrawable;

	private Drawable highlightDrawable;

	/**
	 * Starts at 0, which makes the first refresh-with-location run a lookup. After
	 * onActivityResult sees request code 51 it becomes 2, and such calls then skip the lookup.
	 */
	private int requestState = 0;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);

		exposureTracker = new com.android.lib.d.ExposureTracker(getActivity());
		communeManager = StateListenerHub.getInstance();
		// Registered here and removed in onDestroy; while registered, this fragment receives
		// onStateSaved.
		communeManager.addListener(this);

		setHasOptionsMenu(true);

		itemsAdapter = new GankListAdapter(this, getActivity());
		getRefreshListView().setSelected(true);
		getRefreshListView().setOnRefreshListener(bottomListener);
		getRefreshListView().setOnScrollStateChangedListener(this);
		// Builds a delete icon pinned right and vertically centred, with a 10dp right margin;
		// onClick hides the whole layout when the icon is tapped.
		deleteAdLayout = new RelativeLayout(getActivity());
		ImageView deleteAd = new ImageView(getActivity());
		RelativeLayout.LayoutParams deleteLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		deleteLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		deleteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		deleteLayoutParams.setMargins(0, 0,
				CommonUtils.dpToPx(10.0F, getActivity()), 0);
		deleteAd.setImageResource(R.drawable.shanchu);
		deleteAd.setId(R.id.home_delete_ad);
		deleteAd.setOnClickListener(this);
		deleteAdLayout.addView(deleteAd, deleteLayoutParams);

		zanDrawable = getResources()
				.getDrawable(R.drawable.common_zan);
		// Bounds are set to the intrinsic size because a Drawable draws into its bounds, which
		// start empty.
		zanDrawable.setBounds(0, 0, zanDrawable.getIntrinsicWidth(),
				zanDrawable.getIntrinsicHeight());
		highlightDrawable = getResources().getDrawable(
				R.drawable.common_zan_highligt);
		highlightDrawable.setBounds(0, 0, highlightDrawable.getIntrinsicWidth(),
				highlightDrawable.getIntrinsicHeight());

		getRefreshListView().setOnEmptyViewListener(stateListener);
		getRefreshListView().setOnLoadMoreListener(loadMoreScrollListener);
		getRefreshListView().setDivider(null);
		getRefreshListView().setSelector(new ColorDrawable(0));
		getRefreshListView().setBackgroundColor(
				getResources().getColor(
						R.color.getlistview_bg_color));
		setListShownInternal(true, true);
	}

	@Override
	public void setListShownInternal(boolean shown, boolean isDoLocation) {
		CommonUtils.logWithTag("gx_LocationTopicsListFragment", "request");
		// A detached fragment has no activity, so no request is made.
		if (getActivity() != null) {
			// A lookup runs only when both flags are true and this is the first request (state 0),
			// or when state is 3 and no city is known yet. Example: initContent passes (true,
			// true) with state 0, so LocationLoadTask runs, then calls back with (true, false),
			// which sends the request.
			if (shown && isDoLocation
					&& (requestState == 0
					|| (cityName == null && requestState == 3))) {
				new LocationLoadTask(this, VenusApplication.getInstance(), true);
			} else {
				ApiAsyncTask<TopicsGettptoplist> callback = new TopicListCallback(this, this);
				TopicsGettptoplist.Input postMan = new TopicsGettptoplist.Input();
				postMan.setLat(String.valueOf(channelInfo.lat));
				postMan.setLng(String.valueOf(channelInfo.lng));
				postMan.setCategoryid(0);
				// Example: with the adapter on page 2, the next-page path sends startpage 3
				// together with the stored maxid and sinceid.
				if (shown) {
					// 刷新
					postMan.setStartpage(-1);
				} else {
					// 加载下一页
					postMan.setStartpage(itemsAdapter.getPage() + 1);
					postMan.setMaxid(itemsAdapter.getMaxId());
					postMan.setSinceid(itemsAdapter.getSinceId());
				}
				callback.send("topics/gettptoplist", postMan);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The like extras are read only when TagGankActivity's static homeClicked flag is set and
		// data came back; any missing extra becomes -1.
		if (TagGankActivity.homeClicked) {
			if (data != null) {
				xinPic = data.getIntExtra("xin_pic", -1);
				xinCount = data.getIntExtra("xin_count", -1);
				commentCount = data.getIntExtra("comment_count", -1);
				CommonUtils.logWithTag("gx", "xinPic=" + xinPic
						+ "\txinCount=" + xinCount + "\tcommentCount="
						+ commentCount);
			}
		}
		// The static NO_EXPANDED_POS carries a like change for the row at selectedIndex. 0 clears
		// myup1 and lowers up1 by one, for example 7 to 6; 1 sets myup1 and raises up1 by one.
		if (BaseCommentListFragment.NO_EXPANDED_POS == 0
				|| BaseCommentListFragment.NO_EXPANDED_POS == 1) {
			if (BaseCommentListFragment.NO_EXPANDED_POS == 0) {
				itemsAdapter.getItem(selectedIndex).myup1 = 0;
				itemsAdapter.getItem(selectedIndex).up1 = itemsAdapter
						.getItem(selectedIndex).up1 - 1;
			} else if (BaseCommentListFragment.NO_EXPANDED_POS == 1) {
				itemsAdapter.getItem(selectedIndex).myup1 = 1;
				itemsAdapter.getItem(selectedIndex).up1 = itemsAdapter
						.getItem(selectedIndex).up1 + 1;
			}
		}
		getRefreshListView().setAdapter(itemsAdapter);
		getRefreshListView().setSelection(3 + selectedIndex);
		// Reset so the same change is not applied again on the next result.
		BaseCommentListFragment.NO_EXPANDED_POS = -1;
		// Request code 51 disables load-more, empties the adapter, resets the list and sets
		// requestState to 2.
		if (requestCode == 51) {
			requestState = 2;
			getRefreshListView().setOnLoadMoreListener(null);
			itemsAdapter.clear();// 清空所有帖子
			getRefreshListView().reset();
		}
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent,
			Common$Tps tps) {
		final ViewHolder holder;
		View view = convertView;
		// A row and its ViewHolder are created only when no recycled view is passed in; otherwise
		// the holder comes from the recycled view's tag.
		if (view == null) {
			view = LayoutInflater.from(getActivity()).inflate(
					R.layout.pick_top_list_gank_item, null);
			holder = new ViewHolder(this, view);
			holder.topTitle.setOnClickListener(this);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// 设置圈名（Title）
		CommonUtils.logWithTag("gx_LocationTopicsListFragment",
				"1:置顶      0:未置顶       " + tps.istopped);
		// With no tags the title is made INVISIBLE rather than GONE, so it keeps its space. Its
		// click listener is replaced on every bind because views are recycled.
		if (tps.tag.size() > 0) {
			holder.topTitle.setVisibility(View.VISIBLE);
			holder.topTitle.getBackground().setAlpha(120);
			holder.topTitle.setText(Html.fromHtml(String.valueOf(tps.tag.get(0))));
			holder.topTitle.setOnClickListener(new TagClickListener(this, tps));
		} else {
			holder.topTitle.setVisibility(View.INVISIBLE);
		}
		// 设置文字
		if (tps.question.length() > 0) {
			holder.centerTitle.setText(tps.question);
		} else {
			holder.centerTitle.setText("");
		}

		// 设置图片
		if (tps.bkimg != null && tps.bkimg.length() > 0) {
			// The background is loaded at screen width with centre crop, and the mark shows only
			// with a non-blank photo. The else branch clears the image as well as hiding it, so a
			// recycled row does not keep another topic's picture.
			holder.markImage.setVisibility(tps.photo.trim().length() > 0 ? View.VISIBLE
					: View.GONE);
			holder.bgImage.setVisibility(View.VISIBLE);
			holder.blurImage.setVisibility(View.GONE);
			com.android.lib.image.ImageLoader imageLoader = new com.android.lib.image.ImageLoader(getHostState());
			imageLoader
					.load(SendGankActivity.getBackgroundPath(
							getActivity(), tps.bkimg))
					.scaleType(ImageView.ScaleType.CENTER_CROP)
					.size(getResources().getDisplayMetrics().widthPixels)
					.placeholder(0).into(holder.bgImage);
		} else {
			holder.markImage.setVisibility(View.GONE);
			holder.bgImage.setImageDrawable(null);
			holder.bgImage.setVisibility(View.GONE);
		}
		holder.usernameLeft.setText(tps.sentby.nickname);
		// 设置发布时间
		holder.topTime.setText(CommonUtils
				.formatRelativeDateString(tps.created));
		holder.bubbleView.setFid(tps.fid1);
		holder.bubbleView.applyStyle(UserTagType.Gray, tps.voicetime,
				-1, 2);
		holder.bubbleView.setVoice(tps.voice, true, tps.id_);
		// Play events reach the host only when iscovered1 is 0, and the cast requires the host
		// activity to be a HomeNewActivity.
		if (tps.iscovered1 == 0) {
			holder.bubbleView.setOnBubbleViewPlayListener((HomeNewActivity) getActivity());
		} else {
			holder.bubbleView.setOnBubbleViewPlayListener(null);
		}
		// 设置来自于
		holder.zanText.setText(Html.fromHtml("来自 "
				+ CommonUtils.wrapColorFont("#0494ff", tps.fminfo.title)));
		// 参与数
		holder.partakeCountText.setText("被"
				+ String.valueOf(tps.ltot) + "人听过");
		holder.zanText.setOnClickListener(new ForumClickListener(this, tps));
		holder.partakeCountText
				.setOnClickListener(new PartakeClickListener(this, tps, position));

		holder.portraitLeft.setRankBadge(tps.sentby.faceid,
				tps.sentby.viptypeid);
		holder.portraitLeft.loadImage(tps.sentby.accountid,
				tps.sentby.avatar, getHostState());

		// 显示对战分割线、投票
		if (tps.plugins == 0) {
			// plugins 0 hides both the divider and the vote icon. Otherwise the vote icon shows,
			// and the divider shows only when the photo is non-blank.
			holder.lineImage.setVisibility(View.GONE);
			holder.voteImage.setVisibility(View.GONE);
		} else {
			holder.lineImage.setVisibility(tps.photo.trim().length() > 0 ? View.VISIBLE
					: View.GONE);
			holder.voteImage.setVisibility(View.VISIBLE);
		}

		// Gives the row's first child margins of 8dp on the left, top and right, and no bottom
		// margin.
		if (view != null) {
			if (((ViewGroup) view).getChildAt(0) != null) {
				View footerView = ((ViewGroup) view).getChildAt(0);
				RelativeLayout.LayoutParams layouParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layouParams.setMargins(CommonUtils.dpToPx(
						8.0F, getActivity()), CommonUtils.dpToPx(8.0F,
						getActivity()), CommonUtils.dpToPx(8.0F, getActivity()),
						0);
				footerView.setLayoutParams(layouParams);
			}
		}
		// Reports every bind to the exposure tracker, which TopicListCallback resets whenever a
		// first page loads.
		exposureTracker.track(view, position);
		return view;
	}

	@Override
	public void onListItemClick(ListView listView, View v, int position, long id) {
		// Header rows are ignored, and adapter positions subtract the header count; for example,
		// with one header, list position 3 is item 2.
		if (position >= listView.getHeaderViewsCount()) {
			selectedIndex = position - listView.getHeaderViewsCount();
			Common$Tps tps = itemsAdapter.getItem(position
					- listView.getHeaderViewsCount());
			pendingTopicId = tps.id_;
			pendingPosition = selectedIndex;
			Intent intent = new Intent(getActivity(), GankActivity.class);
			intent.putExtra("extra_from", 11);
			// Only question types 1 and 2 add question_id and question_type; any other type opens
			// GankActivity without them.
			if (tps.questiontype == 1) {
				intent.putExtra("question_id", tps.getId_());
				intent.putExtra("question_type", 1);
			} else if (tps.questiontype == 2) {
				intent.putExtra("question_id", tps.getId_());
				intent.putExtra("question_type", 2);
			}
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_delete_ad:
			deleteAdLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		com.c.a.a_2.a("HDThemeViewController");
	}

	@Override
	public void onPause() {
		super.onPause();
		com.c.a.a_2.b("HDThemeViewController");
	}

	@Override
	public void onStateSaved(Bundle state) {
		int type = state.getInt("type");
		// A state counts only when its type matches the pending topic id. A message of true
		// records a like by the current user; false removes it.
		if (type == pendingTopicId) {
			boolean res = state.getBoolean("message");
			int total = itemsAdapter.getItem(pendingPosition).up.total;
			if (!res) {
				// cancel it.
				for (int i = 0; i < itemsAdapter.getItem(pendingPosition).up.upby
						.size(); i++) {
					// Removes only the first upby entry with the user's account id, then sets myup
					// to 0 and lowers total by one, for example 5 to 4.
					if (itemsAdapter.getItem(pendingPosition).up.upby
							.get(i).accountid == channelInfo.accountId) {
						itemsAdapter.getItem(pendingPosition).up.upby
								.remove(i);
						break;
					}
				}
				itemsAdapter.getItem(pendingPosition).up
						.setMyup(0);
				itemsAdapter.getItem(pendingPosition).up
						.setTotal(total - 1);
			} else {
				// Puts the current user from channelInfo at the front of upby, sets myup to 1 and
				// raises total by one, for example 5 to 6.
				Common$TpAvatar tmpAvatar = new Common$TpAvatar();
				tmpAvatar.setNickname(channelInfo.nickname);
				tmpAvatar.setAccountid(channelInfo.accountId);
				tmpAvatar.setAvatar(channelInfo.avatar);
				itemsAdapter.getItem(pendingPosition).up.upby
						.add(0, tmpAvatar);
				itemsAdapter.getItem(pendingPosition).up
						.setMyup(1);
				itemsAdapter.getItem(pendingPosition).up
						.setTotal(total + 1);
			}
			itemsAdapter.refresh();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the addListener call in initContent, so a destroyed fragment no longer receives
		// onStateSaved.
		StateListenerHub.getInstance().removeListener(this);
	}
}
