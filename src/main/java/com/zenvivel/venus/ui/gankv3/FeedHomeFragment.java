/*
 * Shows the home feed in a pull-to-refresh list with a banner header, and keeps likes and follows
 * in step with the server. initContent builds the adapter and header, registers with the shared
 * StateListenerHub and ends by loading the first page. loadFeeds sends feeds/home with paging
 * inputs derived from what the adapter holds, and FeedHomeCallback fills the list. Likes are
 * applied locally before feeds/upit is sent. onStateSaved replays like changes or full reloads
 * broadcast through the hub, and onDestroy unregisters from it.
 */
package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.venus.AppConfig;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.lib.helper.ProgressHelper;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$FeedHomeInfo;
import com.zenvivel.venus.model.Common$TpAvatar;
import com.zenvivel.venus.model.FeedsHome;
import com.zenvivel.venus.model.FeedsUp;
import com.zenvivel.venus.model.FeedsUpit;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.StatisticsReportvisit;
import com.zenvivel.venus.model.TopicsTpsquare;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.ui.argue.LikeAnimationFragment;
import com.zenvivel.venus.ui.commune.StateListener;
import com.zenvivel.venus.ui.commune.StateListenerHub;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDBannerView;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class FeedHomeFragment extends GankFeedBinder<Common$FeedHomeInfo> implements View.OnClickListener, StateListener {

	private RelativeLayout warningLayout;
	private ImageView warningClose;
	private RelativeLayout recommendLayout;
	private ViewPager viewPager;
	FeedListAdapter feedAdapter;
	HDBannerView focusHeader;
	ProgressHelper progressHelper;
	/**
	 * Not assigned in this class. While it is null, initContent adds the banner header, and
	 * onDestroy stops its carousel only once it has been set.
	 */
	CarouselAdapter feedHelper;
	/**
	 * The row that onStateSaved updates when a like change arrives. It is not assigned in this
	 * class.
	 */
	int pendingPosition;
	private StateListenerHub communeManager;
	/**
	 * When this is 602 or 603, onStateSaved ignores like updates.
	 */
	int currentType;
	/**
	 * The bundle type that onStateSaved treats as a like update.
	 */
	protected int upMessageType;

	/**
	 * Attached by FeedHomeCallback as the list's load-more listener, unless the adapter's selected
	 * index is 1.
	 */
	protected PullStateListener scrollListener3 = new FeedScrollListener(this);

	protected ScrollFinishListener loadMoreListener = new LoadMoreListener(this);

	Handler handler4 = new CarouselDataHandler(this);

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void initContent(Bundle bundle) {
		super.initContent(bundle);
		feedAdapter = new FeedListAdapter(this, getActivity());
		progressHelper = new ProgressHelper(getActivity());
		// Registering lets onStateSaved receive broadcast bundles. onDestroy removes the listener
		// so the hub does not keep a destroyed fragment.
		communeManager = StateListenerHub.getInstance();
		communeManager.addListener(this);
		getListView().setOnBottomListener(loadMoreListener, true);
		getListView().addStateListener(stateListener, 0);
		getListView().setDivider(null);

		getListView().setSelector(getResources().getDrawable(R.drawable.home_translucent_black));

		if (feedHelper == null) {
			int mDynamicBannerHeight;
			// The banner keeps a 150:640 height-to-width ratio of the screen width. A
			// 1080-pixel-wide screen gives 1080 * 150 / 640 = 253 pixels after integer division.
			mDynamicBannerHeight = getResources().getDisplayMetrics().widthPixels * 150 / 640;
			AbsListView.LayoutParams lyp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mDynamicBannerHeight);
			focusHeader = new HDBannerView(getActivity());
			focusHeader.setLayoutParams(lyp);
			focusHeader.setId(R.id.focus_viewpager);
			focusHeader.setType(2);
			// The header is added here, before FeedHomeCallback sets the list adapter.
			getListView().addHeaderView(focusHeader);
		}
		ensureList();
	}

	@SuppressLint("UseSparseArrays")
	private void ensureList() {
		// These views are found in the host activity rather than the fragment view, so the
		// activity layout must contain every one of them.
		warningLayout = (RelativeLayout) activity.findViewById(R.id.dynamic_warning_relative);
		warningClose = (ImageView) activity.findViewById(R.id.dynamic_fork_img);
		recommendLayout = (RelativeLayout) activity.findViewById(R.id.remomendation_relative);
		viewPager = (ViewPager) activity.findViewById(R.id.view_pager);
		warningLayout.setOnClickListener(this);
		warningClose.setOnClickListener(this);
		activity.findViewById(R.id.dynamic_nearby_linear).setOnClickListener(this);
		activity.findViewById(R.id.dynamic_new_person_linear).setOnClickListener(this);
		getListView().setOnItemClickListener(null);
		// The list stays hidden until the first feeds/home response or error arrives. Both
		// callback paths call setListShown(true).
		setListShown(false);
		loadFeeds(true, false);
	}

	protected void loadFeeds(final boolean pull, final boolean loadMore) {

		if (pull) {
			if (getActivity() != null) {
				getListView().setSelection(0);
			}
		}

		// Every feed load, refresh or not, also requests the topic square for the banner.
		loadTopicSquare();

		ApiAsyncTask<FeedsHome> task = new FeedHomeCallback(this, this, pull);

		FeedsHome.Input input = new FeedsHome.Input();
		input.setCount(10);
		// An adapter holding at most one item is treated as empty and asks for the first page from
		// offset 0. A refresh asks from offset -1 for items newer than the first item's id.
		// Otherwise the request continues after the last item: with 21 items, the offset is 20,
		// maxid is the stored keyword and sinceid is the id of the last item.
		if (feedAdapter.getCount() <= 1) {
			input.setOffset(0);
			input.setMaxid("0");
			input.setSinceid("0");
		} else if (pull) {
			input.setOffset(-1);
			input.setMaxid("0");
			if (feedAdapter.getItems().size() != 0) {
				input.setSinceid(feedAdapter.getItem(0).id_);
			}
		} else {
			int offset = 0;
			if (feedAdapter.getCount() >= 1) {
				offset = feedAdapter.getCount() - 1;
			}
			input.setOffset(offset);
			input.setMaxid(feedAdapter.getKeyword());
			String sinceid = "0";
			if (feedAdapter.getItems().size() >= 1) {
				sinceid = feedAdapter.getItem(feedAdapter.getItems().size() - 1).id_;
			}
			input.setSinceid(sinceid);
		}
		task.send("feeds/home", input);

		if (pull) {
			// Refreshing stops any audio that is playing under the "bubble" tag.
			PlayerManager.getInstance().stopByTag("bubble");
		}

	}

	/**
	 * Flips the current user's like on a row before the server confirms it. It removes or prepends
	 * the user's avatar, adjusts myup and the total, then sends feeds/upit. The total is read
	 * before either change, so 5 becomes 4 on unlike and 6 on like. Whether the user already liked
	 * the row is read from info.
	 */
	void toggleUp(int position, Common$FeedHomeInfo info) {

		int total = feedAdapter.getItem(position).detail.up.total;

		if (info.detail.up.myup != 0) {
			for (int i = 0; i < feedAdapter.getItem(position).detail.up.upby.size(); i++) {
				// The loop breaks at the first match, so only one avatar entry with the user's
				// account id is removed.
				if (feedAdapter.getItem(position).detail.up.upby.get(i).accountid == AppConfig.accountId) {
					feedAdapter.getItem(position).detail.up.upby.remove(i);
					break;
				}
			}

			feedAdapter.getItem(position).detail.up.setMyup(0);
			feedAdapter.getItem(position).detail.up.setTotal(total - 1);
			sendUpRequest(false, info.ftype, String.valueOf(info.detail.rid), info.id_, info.crid);

		} else {

			// The like animation runs as a fragment added over the whole content view.
			Fragment fg = Fragment.instantiate(getActivity(), LikeAnimationFragment.class.getName(), null);
			getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fg, "like_fragment").commit();

			Common$TpAvatar avatar = new Common$TpAvatar();
			avatar.setNickname(AppConfig.nickname);
			avatar.setAccountid(AppConfig.accountId);
			avatar.setAvatar(AppConfig.avatar);
			feedAdapter.getItem(position).detail.up.upby.add(0, avatar);
			feedAdapter.getItem(position).detail.up.setMyup(1);
			feedAdapter.getItem(position).detail.up.setTotal(total + 1);
			sendUpRequest(true, info.ftype, String.valueOf(info.detail.rid), info.id_, info.crid);
		}
		// refresh redraws the list so the changed like state and count appear.
		feedAdapter.refresh();
	}

	public void followFm(final int position, final Common$FeedHomeInfo info) {
		ApiAsyncTask<FmFollow> task = new JoinFeedCallback(this, this, position, info);

		FmFollow.Input input = new FmFollow.Input();
		input.setFmid(info.detail.fmid);
		// A joined value of 0 sends 1, meaning follow. Any other value sends 0.
		input.setFollow(info.detail.joined == 0 ? 1 : 0);
		task.send("fm/follow", input);

	}

	private void sendUpRequest(final boolean tag, final int ftype, final String rid, final String relatedid, final String crid) {
		ApiAsyncTask<FeedsUp> task = new FeedsUpCallback(this, getActivity());
		FeedsUpit.Input input = new FeedsUpit.Input();
		// Type 1 is sent for a like and type 2 for an unlike.
		if (tag) {
			input.setType(1);
		} else {
			input.setType(2);
		}
		input.setFtype(ftype);
		input.setCrid(crid);

		input.setRelatedid(relatedid);
		task.send("feeds/upit", input);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dynamic_nearby_linear:
			Intent intent = new Intent(getActivity(), NearbyAndNewPersonActivity.class);
			intent.putExtra(NearbyAndNewPersonActivity.EXTRA_TYPE, 0);
			startActivity(intent);
			break;

		case R.id.dynamic_new_person_linear:
			Intent newPersonIntent = new Intent(getActivity(), NearbyAndNewPersonActivity.class);
			newPersonIntent.putExtra(NearbyAndNewPersonActivity.EXTRA_TYPE, 1);
			startActivity(newPersonIntent);
			break;
		// Opens the recommendation steps inside the activity's container in place of the pager.
		// Both this branch and the close button clear triggerFloat, the flag the feed callback
		// sets from the server.
		case R.id.dynamic_warning_relative:
			viewPager.setVisibility(View.GONE);
			recommendLayout.setVisibility(View.VISIBLE);
			warningLayout.setVisibility(View.GONE);
			activity.getAppState().triggerFloat = 0;
			Fragment fg = Fragment.instantiate(getActivity(), RecommendationStepFragment.class.getName(), null);
			getActivity().getSupportFragmentManager().beginTransaction().add(R.id.remomendation_relative, fg, "recommendation_step1").commit();

			break;
		case R.id.dynamic_fork_img:
			warningLayout.setVisibility(View.GONE);
			activity.getAppState().triggerFloat = 0;
			break;
		}
	}

	private void loadTopicSquare() {
		ApiAsyncTask<TopicsTpsquare> task = new CarouselCallback(this, this);
		TopicsTpsquare.Input input = new TopicsTpsquare.Input();
		input.setIstestclient(0);
		task.send("topics/tpsquare", input);
	}

	@Override
	public void onStateSaved(Bundle bundle) {
		// Type 1001 triggers a full refresh. A bundle matching upMessageType applies the "message"
		// flag as a like or unlike on pendingPosition, using the same list and count changes as
		// toggleUp but without sending a request.
		int type = bundle.getInt("type");
		if (type == 1001) {
			loadFeeds(true, false);
		} else if (type == upMessageType) {

			if (currentType == 602 || currentType == 603) {
				return;
			}

			boolean message = bundle.getBoolean("message");
			// The total is read before the change, exactly as in toggleUp.
			int total = feedAdapter.getItem(pendingPosition).detail.up.total;

			if (!message) {
				for (int i = 0; i < feedAdapter.getItem(pendingPosition).detail.up.upby.size(); i++) {
					if (feedAdapter.getItem(pendingPosition).detail.up.upby.get(i).accountid == AppConfig.accountId) {
						feedAdapter.getItem(pendingPosition).detail.up.upby.remove(i);
						break;
					}
				}
				feedAdapter.getItem(pendingPosition).detail.up.setMyup(0);
				feedAdapter.getItem(pendingPosition).detail.up.setTotal(total - 1);
			} else {
				Common$TpAvatar avatar = new Common$TpAvatar();
				avatar.setNickname(AppConfig.nickname);
				avatar.setAccountid(AppConfig.accountId);
				avatar.setAvatar(AppConfig.avatar);
				feedAdapter.getItem(pendingPosition).detail.up.upby.add(0, avatar);
				feedAdapter.getItem(pendingPosition).detail.up.setMyup(1);
				feedAdapter.getItem(pendingPosition).detail.up.setTotal(total + 1);
			}

			feedAdapter.refresh();

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (feedHelper != null) {
			feedHelper.stopCarousel();
		}
		// Removing the listener keeps the hub from calling onStateSaved on a destroyed fragment.
		StateListenerHub.getInstance().removeListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Sends an ad visit report of type 19. Its data is the JSON of an ad packet whose anno field
	 * is itself the anno object already serialized to JSON, so anno is encoded twice.
	 */
	void reportAdVisit(int pos, int gtype, TopicsTpsquare.TopicsTpsquareDataAdAnno anno) {
		ApiAsyncTask<StatisticsReportvisit> task = new ReportVisitCallback(this, getActivity());
		StatisticsReportvisit.Input input = new StatisticsReportvisit.Input();
		Packet.ReportvisitAd ad = new Packet.ReportvisitAd();
		ad.setFrom(1);
		ad.setPos(pos);
		ad.setGtype(gtype);
		ad.setAnno(CommonUtils.toJson(anno));
		input.setType(19);
		input.setData(CommonUtils.toJson(ad));
		task.send("statistics/reportvisit", input);
	}  

}
