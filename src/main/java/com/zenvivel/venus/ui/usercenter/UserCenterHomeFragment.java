/*
 * Renders a user's profile home: a header with profile, tags, voice signature, counters, photo
 * strip and channel list sits above a pull-to-refresh feed list. onViewCreated picks whose home it
 * is from the "user_id" argument. initContent inflates and wires the header, then sends the
 * profile (usercenter/homes), recent-visitor and first feed-page requests. The package's callback
 * classes fill homeData and call back through the static invoke methods and package-private
 * members such as refreshProfileViews. homeData is the shared state: results from started
 * activities edit it, and saveProfileCache stores it for the signed-in user's own home. Another
 * user's home adds a follow button and a "more" dialog for shielding, reporting and blacklisting.
 */
package com.zenvivel.venus.ui.usercenter;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.android.lib.app.HostActivity;
import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.UserStatsPoller;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.Common$FeedHomeInfo;
import com.zenvivel.venus.model.Common$FeedHomeInfoPicsdetail;
import com.zenvivel.venus.model.Common$TpAvatar;
import com.zenvivel.venus.model.FeedsBypass;
import com.zenvivel.venus.model.FeedsBypass;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.FeedsHomeout;
import com.zenvivel.venus.model.FeedsHomeout;
import com.zenvivel.venus.model.FeedsUp;
import com.zenvivel.venus.model.FeedsUpit;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.UsercenterAddblacklist;
import com.zenvivel.venus.model.UsercenterAddblacklist;
import com.zenvivel.venus.model.UsercenterDeleteblacklist;
import com.zenvivel.venus.model.UsercenterDeleteblacklist;
import com.zenvivel.venus.model.UsercenterGetrecentvisitors;
import com.zenvivel.venus.model.UsercenterGetrecentvisitors;
import com.zenvivel.venus.model.UsercenterHome;
import com.zenvivel.venus.model.UsercenterHomes;
import com.zenvivel.venus.model.UsercenterHomes;
import com.zenvivel.venus.model.UsercenterHomes;
import com.zenvivel.venus.model.UsercenterHomes;
import com.zenvivel.venus.model.UsercenterHomes;
import com.zenvivel.venus.model.UtagsGettoputags;
import com.zenvivel.venus.model.UtagsGettoputags;
import com.zenvivel.venus.ui.argue.LikeAnimationFragment;
import com.zenvivel.venus.ui.chat.ChatActivity;
import com.zenvivel.venus.ui.commune.StateListener;
import com.zenvivel.venus.ui.commune.StateListenerHub;
import com.zenvivel.venus.ui.gank.ReportGankV3Activity;
import com.zenvivel.venus.ui.gankv3.BaseFeedFragment;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.UserTagType;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.PlayStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;
import com.zenvivel.venus.widget.circularbutton.CircleTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"CutPasteId", "UseSparseArrays", "NewApi"})
public class UserCenterHomeFragment extends BaseFeedFragment implements OnClickListener,
		StateListener, PlayStateListener {

	// Profile snapshot every header view and request reads from. It starts as an empty object so
	// callers can reach it before the first response; the callbacks, applyEditedProfile and
	// onActivityResult then edit it in place.
	UsercenterHomes.UsercenterHomesData homeData = new UsercenterHomes.UsercenterHomesData();
	Dialog userCenterDialog;
	String nicknameValue;
	// True when the shown account differs from the session account. It switches the header labels,
	// the options menu, the photo strip's add tile and the chat bar.
	boolean isOtherHome = false;
	MenuItem refreshMenuItem, moreMenuItem;
	// Zero means no account has been chosen yet; onViewCreated replaces it with the session
	// account, and every request here is keyed by it.
	int targetUserId = 0;
	// Private "usercenter" preferences file opened in initHeaderViews. Through prefsEditor,
	// saveProfileCache writes the JSON profile under the account id.
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor prefsEditor;
	boolean initialized = true;
	int extraValue;

	LinearLayout channelLayout;
	private LinearLayout channelContainer;
	private ImageView channelImage;
	private TextView channelTitleText;
	private RelativeLayout channelRelOne;
	private TextView channelNameText;
	private TextView channelIdText;
	private TextView channelTimeValue;
	private ViewPager usersPager;
	private TextView impactPowerText;
	private HDImageView bgImage;
	TextView followersNewNum;
	private TextView giftNewNum;
	RelativeLayout attestationRel;
	ImageView attestationIcon;
	TextView attestationDescText;
	ImageView attestationVipSmall;
	TextView vipTimeText;
	ImageView attestationVip;
	LinearLayout attestationLayout;
	private LinearLayout photoHomeLayout;
	private LinearLayout collectLayout;
	private LinearLayout visitorLinear;
	// Pages shown by the header ViewPager through ViewListPagerAdapter. initHeaderViews replaces
	// the list and adds the single top page.
	List<View> pageViews = new ArrayList<View>();
	private LinearLayout listenPowerLayout;
	private LinearLayout impactPowerLayout;
	private RelativeLayout followersLayout;
	public LoadingStateListener listener;
	private PopupWindow popupWindow;
	private ImageView genderIcon;
	private HDPortrait avatarView;
	TextView nicknameText;
	TextView attentionButton;
	private RelativeLayout infoLayout;
	LinearLayout followLayout;
	private RelativeLayout voiceSignLayout;
	HDBubbleCircleView voicePlayer;
	private TextView voiceText;
	CircleTextView tagOne;
	CircleTextView tagTwo;
	CircleTextView tagThree;
	CircleTextView tagFour;
	TextView locationText;
	private TextView dynamicNumText;
	// Mirrors the shield row's state at the time createMoreDialog last ran: true when the next tap
	// would shield this user's feeds.
	boolean shieldAllDynamics = true;
	// Keys are user ids whose feeds are shielded; only presence matters. onClick and
	// createMoreDialog use it to choose bypass type 1 or 2 and the row text. It is created at the
	// end of initContent.
	Map<Integer, Integer> shieldedUsers;
	TextView listenPowerValue;
	TextView followersValue;
	TextView photoNumValue;
	ImageView transparencyImage;
	private TextView impactPowerLabel;
	private TextView listenPowerLabel;
	private TextView followersLabel;
	private RelativeLayout photoItemsLayout;
	private TextView attestationDescription;
	TextView reportText;
	TextView blacklistText;
	TextView shieldingText;
	TextView checkShieldingText;
	private StateListenerHub communeManager;
	private TextView attentionChannelValue;
	private RelativeLayout gankTitleMeLayout;
	private TextView gankTitleMeValue;
	TextView gankTitleMeValues;
	private RelativeLayout attentionChannelLayout;
	TextView attentionChannelValues;
	private RelativeLayout visitorLayout;
	private LinearLayout taskLayout;
	TextView visitorValues;
	private TextView visitorForPerson;
	private TextView giftPackageValue;
	private RelativeLayout giftPackageLayout;
	TextView pointsText;
	TextView goldsText;
	private RelativeLayout collectMeLayout;
	private View headView;
	private ArrayList<String> photoUrls;
	private Dialog moreDialog;
	private LinearLayout shieldingLayout;
	private LinearLayout reportLayout;
	private LinearLayout blacklistLayout;
	private LinearLayout checkShieldingLayout;
	private ValueAnimator scrollAnimator;
	// The feed row, request type and action that onStateSaved checks before it applies a broadcast
	// like change to the row at listPosition.
	int listPosition;
	int requestType;
	int actionType;
	String avatarUrl;

	private View headDivider;
	private View topView;

	FeedHomeAdapter feedAdapter;

	// Load-more listener for the feed list, attached the first time refreshProfileViews finds the
	// list without an adapter.
	PullStateListener loadMoreListener = new BlacklistScrollListener(this);
	ScrollFinishListener scrollListener = new HomeRefreshListener(this);
	// Starts as the same object as scrollListener; initContent installs it before the profile
	// arrives.
	ScrollFinishListener defaultRefreshListener = scrollListener;
	EmptyViewProvider listOption;
	// Shared poller of unread counts (visitors, gifts, new fans) taken from the application. This
	// page reads it, increments it and resets it.
	UserStatsPoller NotificationCounts = VenusApplication.getInstance().getUserStatsPoller();
	OnClickListener clickListener = new HomeClickListener(this);
	private PagerAdapter pagerAdapter = new ViewListPagerAdapter(this);
	BaseListAdapter<UsercenterHome.UsercenterHomeDataFms> fmsAdapter = new FollowListAdapter(this, getActivity());
	View dialogView = null;

	// Entry points for the listener and callback classes of this package that reach private members
	static void invokeToggleFeedUp(UserCenterHomeFragment fragment, int position, Common$FeedHomeInfo info) {
		fragment.toggleFeedUp(position, info);
	}

	// Raw list passed straight to showChannelList, which iterates it as channel entries.
	static void invokeShowChannelList(UserCenterHomeFragment fragment, ArrayList list) {
		fragment.showChannelList(list);
	}

	static void invokeLoadUserCenter(UserCenterHomeFragment fragment, boolean refresh) {
		fragment.loadUserCenter(refresh);
	}

	static void invokeSetRefreshProgress(UserCenterHomeFragment fragment, boolean show) {
		fragment.setRefreshProgress(show);
	}

	static void invokeSetTagViewsVisible(UserCenterHomeFragment fragment, boolean visible) {
		fragment.setTagViewsVisible(visible);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		// The session account id is the default whenever no usable "user_id" argument is given.
		int userId = ((VenusApplication) getActivity().getApplicationContext())
				.getUserSession().accountId;
		if (bundle != null) {
			// A missing key also falls back to the session id, so fragments with no target open
			// the user's own home.
			targetUserId = bundle.getInt("user_id", userId);
		}

		// An explicit id of 0 is treated like a missing one. Example: user_id 0 with session id 42
		// gives targetUserId 42 and isOtherHome false.
		if (targetUserId == 0) {
			targetUserId = userId;
		}

		if (targetUserId != userId) {
			isOtherHome = true;
		}
		// Only the own home sets the title bar here, from the session nickname plus a fixed
		// suffix; applyEditedProfile later updates it the same way.
		if (targetUserId == userId) {
			((HostActivity) getActivity()).getTitleBar().setTitle(
					((VenusApplication) getActivity().getApplicationContext()).getUserSession().nickname
							+ "个人中心");
		}

	}

	@Override
	protected void initContent(Bundle bundle) {
		super.initContent(bundle);
		// Adds a top spacer to the list on API levels above 10, except when the host is
		// HomeNewActivity.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1
				&& !(getActivity() instanceof HomeNewActivity)) {
			getPullListView().addTopSpacer();
		}
		// Lets onCreateOptionsMenu add the "more" item or the settings item.
		setHasOptionsMenu(true);
		feedAdapter = new FeedHomeAdapter(this, getActivity());
		// Registers for onStateSaved broadcasts from the shared hub; onDestroy removes the
		// registration.
		communeManager = StateListenerHub.getInstance();
		communeManager.addListener(this);
        photoUrls = new ArrayList<String>();
		// The header is inflated without a parent and attached as a list header further down.
		// Every header lookup below depends on this inflation.
		headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.users_centerv2_head_layout, null);
		headView.setBackgroundColor(getResources().getColor(R.color.color_white));

		gankTitleMeLayout = (RelativeLayout) headView
				.findViewById(R.id.gank_title_me);
		gankTitleMeLayout.setOnClickListener(this);
		gankTitleMeValue = (TextView) headView
				.findViewById(R.id.gank_title_me_value);
		gankTitleMeValues = (TextView) headView
				.findViewById(R.id.gank_title_me_values);

		attentionChannelLayout = (RelativeLayout) headView
				.findViewById(R.id.attention_channel);
		attentionChannelLayout.setOnClickListener(this);
		attentionChannelValue = (TextView) headView
				.findViewById(R.id.attention_channel_value);
		attentionChannelValues = (TextView) headView
				.findViewById(R.id.attention_channel_values);
		photoHomeLayout = (LinearLayout) headView
				.findViewById(R.id.home_photo_lienar);
		collectLayout = (LinearLayout) headView
				.findViewById(R.id.collect_me_linear);
		headDivider = headView.findViewById(R.id.view);
		visitorLinear = (LinearLayout) headView
				.findViewById(R.id.us_visitor_linear);
		taskLayout = (LinearLayout) headView.findViewById(R.id.us_task_linear);
		taskLayout.setOnClickListener(this);
		collectMeLayout = (RelativeLayout) headView
				.findViewById(R.id.collect_me);
		collectMeLayout.setOnClickListener(this);

		giftPackageLayout = (RelativeLayout) headView
				.findViewById(R.id.gift_package);
		giftPackageLayout.setOnClickListener(this);
		giftPackageValue = (TextView) headView
				.findViewById(R.id.gift_package_value);

		visitorForPerson = (TextView) headView
				.findViewById(R.id.visitor_for_person);
		visitorLayout = (RelativeLayout) headView.findViewById(R.id.us_visitor);
		visitorLayout.setOnClickListener(this);
		visitorValues = (TextView) headView.findViewById(R.id.us_visitor_values);

		attestationDescription = (TextView) headView
				.findViewById(R.id.attestation_description);
		channelContainer = (LinearLayout) headView
				.findViewById(R.id.channel_item_linear);
		channelLayout = (LinearLayout) headView
				.findViewById(R.id.users_center_channl_linear);
		channelTitleText = (TextView) headView
				.findViewById(R.id.users_center_channl);
		attestationRel = (RelativeLayout) headView
				.findViewById(R.id.attestation_rel);
		attestationIcon = (ImageView) headView
				.findViewById(R.id.attestation);
		attestationVipSmall = (ImageView) headView.findViewById(R.id.attestation_vip_s);
		attestationVip = (ImageView) headView
				.findViewById(R.id.attestation_vip);

		attestationDescText = (TextView) headView.findViewById(R.id.attestation_description);

		vipTimeText = (TextView) headView
				.findViewById(R.id.vip_time);
		attestationLayout = (LinearLayout) headView
				.findViewById(R.id.attestation_linear);
		impactPowerText = (TextView) headView
				.findViewById(R.id.home_impactpower);
		usersPager = (ViewPager) headView.findViewById(R.id.users_pager);

		followersValue = (TextView) headView.findViewById(R.id.home_followers);
		listenPowerValue = (TextView) headView
				.findViewById(R.id.home_listenpower);
		dynamicNumText = (TextView) headView
				.findViewById(R.id.home_dynamic_num);
		listenPowerLayout = (LinearLayout) headView
				.findViewById(R.id.home_listenpower_layout);

		impactPowerLayout = (LinearLayout) headView
				.findViewById(R.id.home_impactpower_layout);
		followersLayout = (RelativeLayout) headView
				.findViewById(R.id.home_followers_layout);

		// Each of the three stat columns gets a third of the screen width. Example: 1080 px wide
		// gives 360 px columns, and any remainder pixel is dropped by integer division.
		int width = getResources().getDisplayMetrics().widthPixels / 3;
		listenPowerLayout.setLayoutParams(new LinearLayout.LayoutParams(width,
				LayoutParams.MATCH_PARENT));
		impactPowerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				width, LayoutParams.MATCH_PARENT));
		followersLayout.setLayoutParams(new LinearLayout.LayoutParams(width,
				LayoutParams.MATCH_PARENT));

		impactPowerLayout.setOnClickListener(this);
		listenPowerLayout.setOnClickListener(this);
		followersLayout.setOnClickListener(this);

		bgImage = (HDImageView) headView.findViewById(R.id.home_bg_img);
		followersNewNum = (TextView) headView
				.findViewById(R.id.home_followers_new_num);
		giftNewNum = (TextView) headView.findViewById(R.id.home_gift_new_num);
			transparencyImage = (ImageView) headView
					.findViewById(R.id.home_transparency);
			listenPowerLabel = (TextView) headView
					.findViewById(R.id.home_listenpower_text);
			// The three stat labels use the same grey, 51,51,51, at alpha 89 out of 255.
			listenPowerLabel.setTextColor(Color.argb(89, 51, 51, 51));
			followersLabel = (TextView) headView.findViewById(R.id.home_followers_txt);
			followersLabel.setTextColor(Color.argb(89, 51, 51, 51));
			impactPowerLabel = (TextView) headView.findViewById(R.id.home_impactpower_text);
			impactPowerLabel.setTextColor(Color.argb(89, 51, 51, 51));

		photoItemsLayout = (RelativeLayout) headView
				.findViewById(R.id.home_photo_items);

		photoItemsLayout.setOnClickListener(this);

		photoNumValue = (TextView) headView.findViewById(R.id.home_photo_num);

		// Installs the default refresh listener before any data arrives; refreshProfileViews
		// installs scrollListener again once the adapter is attached.
		getPullListView().setRefreshListener(defaultRefreshListener, true);
		getPullListView().setEmptyViewListener(listOption, 0);
		getPullListView().setDivider(null);
		getPullListView().setSelector(
				getResources().getDrawable(R.drawable.home_translucent_black));
		// Opaque light grey list background, ARGB 0xFFF4F4F4.
		getPullListView().setBackgroundColor(0xFFF4F4F4);

		getPullListView().addHeaderView(headView);
		// Must follow the lookups above, because initHeaderViews writes into listenPowerLabel and
		// attaches the pager to usersPager. bindHelperViews then copies the finished references
		// into the alias fields.
		initHeaderViews();
		bindHelperViews();
		if (getActivity() instanceof HomeNewActivity) {
			// Passing true makes loadUserCenter send type 0 and show the refresh spinner.
			loadUserCenter(true);
		} else {
			loadUserCenter(true);
		}
        // Recent visitors and the first feed page load in parallel with the profile; each response
        // arrives through its own callback.
        ensureList();
        loadFeeds(false);
        // Created last, so the shield and dialog paths that read it work only after initContent
        // has finished.
        shieldedUsers = new HashMap<Integer, Integer>();
	}

	// Requests ten home feeds for targetUserId and chooses a paging window from the adapter's
	// state. A refresh also scrolls the list to the top while attached.
	protected void loadFeeds(boolean refresh) {
		if (refresh && getActivity() != null) {
			getPullListView().setSelection(0);
		}
		ApiAsyncTask<FeedsHomeout> req$ = new FeedsCallback(this, this, refresh);
		FeedsHomeout.Input input = new FeedsHomeout.Input();
		input.setCount(10);
		input.setTargetid(targetUserId); //空间主人ID
		// One row or none counts as an empty list: start from offset 0 with both ids set to "0".
		if (feedAdapter.getCount() <= 1) {
			input.setOffset(0);
			input.setMaxid("0");
			input.setSinceid("0");
		} else {
			if (refresh) {
				// A refresh of a non-empty list sends offset -1 with zero ids and leaves the
				// window to the server.
				input.setOffset(-1);
				input.setMaxid("0");
				input.setSinceid("0");
			} else {
				// Load-more sends offset count-1, the adapter's max id, and the id of the last
				// item as sinceid. Example: 11 items give offset 10 and the id of item 10.
				input.setOffset(feedAdapter.getCount() >= 1 ? feedAdapter.getCount() - 1 : 0);
				input.setMaxid(feedAdapter.getMaxId());
				input.setSinceid(feedAdapter.getItems().size() >= 1
						? feedAdapter.getItem(feedAdapter.getItems().size() - 1).id_
						: "0");
			}
		}
		req$.send("feeds/homeout", input);
	}

	private void initHeaderViews() {
		// Opens the preferences and their editor before anything can call saveProfileCache.
		prefs = getActivity().getSharedPreferences("usercenter", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		pageViews = new ArrayList<View>();
			// The top page is inflated without attaching it to a root. It is given the
			// home_view_pager id and becomes the pager's only page.
			topView = LayoutInflater.from(context).inflate(
					R.layout.usercenter_top_viewpager_new, null, false);
			topView.setId(R.id.home_view_pager);
			pointsText = (TextView) topView.findViewById(R.id.home_points);
			goldsText = (TextView) topView.findViewById(R.id.home_golds);
			genderIcon = (ImageView) topView.findViewById(R.id.home_gender);

		nicknameText = (TextView) topView.findViewById(R.id.usercenter_nickname);

		attentionButton = (TextView) topView
				.findViewById(R.id.isAttentionTxt);
		attentionButton.setOnClickListener(this);
		avatarView = (HDPortrait) topView.findViewById(R.id.home_avatar);
		locationText = (TextView) topView.findViewById(R.id.home_location);

		infoLayout = (RelativeLayout) topView.findViewById(R.id.relayLayout);
		infoLayout.setOnClickListener(clickListener);

		voiceSignLayout = (RelativeLayout) topView
				.findViewById(R.id.home_voicesign_btn);
		voiceSignLayout.setOnClickListener(clickListener);
		tagOne = (CircleTextView) topView
				.findViewById(R.id.user_center_one_circle_txt);
		tagTwo = (CircleTextView) topView
				.findViewById(R.id.user_center_two_circle_txt);
		tagThree = (CircleTextView) topView
				.findViewById(R.id.user_center_three_circle_txt);
		tagFour = (CircleTextView) topView
				.findViewById(R.id.user_center_four_circle_txt);


		voicePlayer = (HDBubbleCircleView) topView.findViewById(R.id.voice_player);
		voicePlayer.setVisibility(View.GONE);
		voiceText = (TextView) topView.findViewById(R.id.voice_txt);
		voiceText.setOnClickListener(clickListener);
		topView.setOnClickListener(clickListener);
		// Sets the listen-count label for another user's home or for one's own. Both branches show
		// points and golds here; refreshProfileViews hides them later for other homes.
		if (isOtherHome) {
			listenPowerLabel.setText("听过TA");
			pointsText.setText("");
			goldsText.setText("");
			pointsText.setVisibility(View.VISIBLE);
			goldsText.setVisibility(View.VISIBLE);
		} else {
			listenPowerLabel.setText("听过我");
			pointsText.setVisibility(View.VISIBLE);
			goldsText.setVisibility(View.VISIBLE);
		}
		pageViews.add(topView);
		// The adapter reads pageViews, so topView must be added to the list before this call.
		usersPager.setAdapter(pagerAdapter);

		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.topMargin = getResources().getDimensionPixelSize(
				R.dimen.list_item_margin_right);

		for (int i = 0; i < 2; i++) {
			View v = new View(context);
			v.setId(i + 2);
			v.setBackgroundResource(R.drawable.dot_normal);
			LinearLayout.LayoutParams pointParam = new LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.dot_size),
					getResources().getDimensionPixelSize(R.dimen.dot_size));

			if (i > 0) {
				pointParam.leftMargin = getResources().getDimensionPixelSize(
						R.dimen.list_item_margin_left);
			}
			v.setLayoutParams(pointParam);
		}
		// Page-change handling lives in HomePageChangeListener, which receives this fragment.
		usersPager.setOnPageChangeListener(new HomePageChangeListener(this));
	}

	// Shows or hides all four tag views together and resets each one to the same placeholder text,
	// so no stale tag name stays visible.
	private void setTagViewsVisible(boolean visible) {
		CircleTextView[] tagViews = { tagOne, tagTwo, tagFour, tagThree };

		for (int i = 0; i < tagViews.length; i++) {
			tagViews[i].setVisibility(visible ? View.VISIBLE : View.GONE);
			tagViews[i].setTextValue("+标签");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled. Codes 4 and 16 are started from this class; 10, 26,
		// 202 and 203 come from screens that call back into this fragment.
		if (resultCode != Activity.RESULT_OK)
			return;
		switch (requestCode) {

		// Result from SettingsActivity, started with code 4 from the options menu; edited profile
		// fields come back as extras.
		case 4:
			CommonUtils.logWithTag("gx UserV2", "HOMESET_CODE--HOMESET_CODE");
			applyEditedProfile(data);
			break;

		case 10:
			// Reloads the whole profile only when the returning screen reports "return" as 1.
			if (data.getIntExtra("return", 0) == 1) {
				loadUserCenter(true);
			}
			break;

		case 26:
			CommonUtils.logWithTag("gx UserV2","DYNAMIC_LIST_CODE--DYNAMIC_LIST_CODE");
			ArrayList<Integer> ids = new ArrayList<Integer>();
			ids.addAll(data.getIntegerArrayListExtra("photo_arraylist"));
			// An out-of-range position, including the default -1, leaves the feed untouched.
			int position = data.getIntExtra("list_position", -1);
			if (position < 0 || position >= feedAdapter.getCount()) {
				return;
			}
			ArrayList<Common$FeedHomeInfoPicsdetail> pics = feedAdapter
					.getItem(position).picsdetail;
			// For each deleted photo id, removes the first matching picture and breaks so the
			// index stays valid. Example: ids [5,9] with pictures [3,5,9] leaves [3].
			for (int i = 0; i < ids.size(); ++i) {
				for(int j = 0; j < pics.size(); ++j) {
					if (ids.get(i) == pics.get(j).id_) {
						pics.remove(j);
						break;
					}
				}
			}
			feedAdapter.notifyDataSetChanged();
			break;
		case 16:
			int photodelnum = data.getIntExtra("photo_del_num", 0);
			int photoaddnum = data.getIntExtra("photo_add_num", 0);
			// New count = old - deleted + added. Example: 10 photos, 2 deleted and 1 added gives
			// 9, which is shown in the label and stored in homeData.
			int photocount = homeData.photocount - photodelnum + photoaddnum;
			photoNumValue.setText(TextUtils.concat("心情墙  (",
					Html.fromHtml(CommonUtils.wrapColorFont("#cccccc",
							String.valueOf(photocount))), ")"));
			homeData.setPhotocount(photocount);
			// A non-empty returned list replaces both photoUrls and photolatest in the returned
			// order; an empty list clears both.
			if (data.getStringArrayListExtra("photo_list").size() > 0) {
				photoUrls.clear();
				photoUrls.addAll(data.getStringArrayListExtra("photo_list"));
				homeData.photolatest.clear();
				for (int i = 0; i < data.getStringArrayListExtra("photo_list")
						.size(); i++) {
					UsercenterHomes.UsercenterHomesDataPhotolatest p = new UsercenterHomes.UsercenterHomesDataPhotolatest();
					p.setPhoto_s(data.getStringArrayListExtra("photo_list")
							.get(i));
					homeData.photolatest.add(p);
				}
			} else {
				photoUrls.clear();
				homeData.photolatest.clear();
			}
			// Redraws the strip from photoUrls and then stores the changed profile for the own
			// home.
			updatePhotoStrip();
			saveProfileCache();
			break;
		case 202:
			// A true "voicetype" means the signature was removed: clear it so a later
			// refreshProfileViews also offers recording.
			if (data.getBooleanExtra("voicetype", false) == true) {
				voiceText.setText("录制签名");
				homeData.profile.voicesign = "";
			} else {
				voiceText.setText("声音签名");
			}

			break;
		case 203:
			// The tag editor reports back with code 203; the top tags are fetched again.
			loadTopTags();
			break;
		default:
			break;
		}
	}

	// Copies the profile fields returned by settings into the views, homeData and the shared
	// CurrentUser/AppConfig state. Strings are applied only when present and non-empty.
	private void applyEditedProfile(Intent data) {
		if (data == null) {
			return;
		}

		if (data.getStringExtra("avatar") != null
				&& data.getStringExtra("avatar").length() > 0) {
			CurrentUser.setAvatar(data.getStringExtra("avatar"));
			avatarView.loadImage(data.getStringExtra("avatar"),
					getImageCache());
			homeData.getProfile().setAvatar(data.getStringExtra("avatar"));
		}
		if (data.getStringExtra("constellation") != null
				&& data.getStringExtra("constellation").length() > 0) {
			homeData.profile
					.setConstellation(data.getStringExtra("constellation"));
		}
		if (data.getStringExtra("bg_url") != null
				&& data.getStringExtra("bg_url").length() > 0) {
			// The new background is scaled to screen width by 198 dp before it is drawn into the
			// header image.
			new ImageLoader(getImageCache())
					.load(data.getStringExtra("bg_url"))
					.resize(getResources().getDisplayMetrics().widthPixels,
							CommonUtils.dpToPx(198.0F, getActivity()))
					.placeholder(0).into(bgImage);
			homeData.profile.setBackground(data.getStringExtra("bg_url"));
		}
		// A missing "sex" extra defaults to 1, so the male icon is shown unless another value
		// comes back.
		if (data.getIntExtra("sex", 1) == 1) {
			genderIcon.setBackgroundResource(R.drawable.com_icon_man);
		} else {
			genderIcon.setBackgroundResource(R.drawable.com_icon_woman);
		}
		// The nickname is stored in homeData even when missing or empty; the title and name text
		// change only for a non-empty value.
		homeData.profile.setNickname(data.getStringExtra("nickname"));
		AppConfig.profileChanged = true;
		if (data.getStringExtra("nickname") != null
				&& data.getStringExtra("nickname").length() > 0) {
			((HostActivity) getActivity()).getTitleBar().setTitle(
					data.getStringExtra("nickname") + "个人中心");
			nicknameText.setText(data
					.getStringExtra("nickname"));
		}
		// "photozdy" asks for a full profile reload rather than a local patch.
		if (data.getBooleanExtra("photozdy", false)) {
			loadUserCenter(true);
		}
		saveProfileCache();
	}

	// Shows the spinner on the own-home settings item and asks usercenter/homes for targetUserId.
	// Type 0 is a refresh and type 1 is anything else; HomesCallback receives the same flag.
	private void loadUserCenter(boolean refresh) {
		setRefreshProgress(true);

		ApiAsyncTask<UsercenterHomes> req$ = new HomesCallback(this, this, refresh);
		UsercenterHomes.Input input = new UsercenterHomes.Input();
		input.setAccountid(targetUserId);
		input.setType(refresh ? 0 : 1);
		req$.send("usercenter/homes", input);
	}

	// Binds homeData to the header views; it is package-private so the profile callback can call
	// it after filling homeData. It also attaches the feed adapter the first time it runs.
	final void refreshProfileViews() {
		nicknameText.setText(homeData.profile.nickname);
		CircleTextView[] tagViews = { tagOne, tagTwo, tagFour, tagThree };
		// With no tags, placeholders show only on one's own home. Otherwise all four are hidden
		// and one view per tag is shown, in the order one, two, four, three. Example: two tags
		// fill the first two array slots.
		if (homeData.profile.utags.size() == 0) {
			setTagViewsVisible(!isOtherHome);
		} else {
			setTagViewsVisible(false);
			for (int x = 0; x < homeData.profile.utags.size(); x++) {
				tagViews[x].setVisibility(View.VISIBLE);
				tagViews[x].setTextValue(homeData.profile.utags.get(x).utname);
			}
		}

		// The ispm value, not isOtherHome, picks the other-person labels, hides collect, visitor
		// and task rows, and shows the follow button.
		if (homeData.profile.ispm == 1 || homeData.profile.ispm == 0) {
			collectLayout.setVisibility(View.GONE);
			visitorLinear.setVisibility(View.GONE);
			taskLayout.setVisibility(View.GONE);
			gankTitleMeValue.setText("TA的杠题");
			giftPackageValue.setText("礼物");
			channelTitleText.setText("TA的频道");
			attentionChannelValue.setText("TA加入的频道");
			dynamicNumText.setText("TA的动态");
			attentionButton.setVisibility(View.VISIBLE);
			// The button state is mutual (gray) when ismyfriend is nonzero, otherwise follow
			// (green) for followed 0 or followed (gray) for followed 1; other values leave it
			// unchanged.
			if (homeData.profile.ismyfriend != 0) {
				attentionButton.setBackgroundResource(R.drawable.com_btn_gray);
				attentionButton.setText("互相关注");
			} else if (homeData.profile.followed == 0) {
				attentionButton.setBackgroundResource(R.drawable.com_btn_green);
				attentionButton.setText("+ 关注");
			} else if (homeData.profile.followed == 1) {
				attentionButton.setBackgroundResource(R.drawable.com_btn_gray);
				attentionButton.setText("已关注");
			}
		} else {
			channelTitleText.setText("我的频道");
			collectLayout.setVisibility(View.VISIBLE);
			visitorLinear.setVisibility(View.VISIBLE);
			taskLayout.setVisibility(View.VISIBLE);
		}
		// CurrentUser's introduction and certificate profile are overwritten from whichever home
		// is shown, including another user's.
		CurrentUser.introduction = homeData.profile.introduction;
		CurrentUser.certProfile = homeData.profile.certpf;
		if (isOtherHome) {
			if (homeData.photolatest.size() <= 0) {
				photoHomeLayout.setVisibility(View.GONE);
			}
			// The chat bar belongs to the host activity's layout. It is clickable with the green
			// background only when ispm is 1.
			getActivity().findViewById(R.id.user_center_send_voice_linear).setVisibility(
					View.VISIBLE);
			if (homeData.profile.ispm == 1) {
				getActivity().findViewById(R.id.user_center_send_voice_linear)
						.setOnClickListener(this);
				getActivity().findViewById(R.id.user_center_send_voice)
						.setBackgroundResource(
								R.drawable.add_channel_green_btn);
			} else {
				getActivity().findViewById(R.id.user_center_send_voice)
						.setBackgroundResource(
								R.drawable.recommendation_btn_lahei);
				getActivity().findViewById(R.id.user_center_send_voice_linear)
						.setOnClickListener(null);
			}
			headDivider.setVisibility(View.GONE);
			pointsText.setVisibility(View.GONE);
			goldsText.setVisibility(View.GONE);

			if (homeData.profile.gender == 1) {
				genderIcon.setBackgroundResource(R.drawable.com_icon_man);
			} else {
				genderIcon.setBackgroundResource(R.drawable.com_icon_woman);
			}
			new ImageLoader(getImageCache())
					.load(homeData.profile.background)
					.resize(getResources().getDisplayMetrics().widthPixels,
							CommonUtils.dpToPx(220.0F, getActivity()))
					.placeholder(0).into(bgImage);
			followersNewNum.setVisibility(View.GONE);

			if (homeData.profile.voicesign.length() > 0) {
				voiceSignLayout.setVisibility(View.VISIBLE);

				Log.i("info",
						"ddd---" + homeData.profile.voicesign + "  " + homeData.profile.voicetime);
				// voicetime must hold an integer string; Integer.parseInt throws
				// NumberFormatException on anything else.
				int voiceTime = Integer.parseInt(homeData.profile.voicetime);
				voicePlayer.setVisibility(View.VISIBLE);
				voicePlayer.applyStyle(UserTagType.Gray, voiceTime, homeData.profile.kind, 5);
				voicePlayer.bindVoice(homeData.profile.voicesign, true, 119);
				// Posts BubbleRefreshRunnable 150 ms later on a new Handler bound to the current
				// thread.
				new Handler().postDelayed(new BubbleRefreshRunnable(this), 150L);
			} else {
				voiceSignLayout.setVisibility(View.GONE);
			}
		} else {
			// Own home only: the session's gold and points follow the fresh profile.
			VenusApplication.getInstance().getUserSession().gold = homeData.profile.gold;
			VenusApplication.getInstance().getUserSession().points = homeData.profile.points;

			voiceText.setVisibility(View.VISIBLE);
			if (homeData.profile.voicesign.length() > 0) {
				voiceText.setText("声音签名");
			} else {
				voiceText.setText("录制签名");
			}

			if (AppConfig.gender == 1) {
				genderIcon.setBackgroundResource(R.drawable.com_icon_man);
			} else {
				genderIcon.setBackgroundResource(R.drawable.com_icon_woman);
			}

			// A background chosen in UserCenterBackgroundV3Activity (its static URL) takes
			// precedence over the profile's background.
			if (UserCenterBackgroundV3Activity.backgroundUrl != null && UserCenterBackgroundV3Activity.backgroundUrl.length() > 0) {
				new ImageLoader(getImageCache())
				.load(UserCenterBackgroundV3Activity.backgroundUrl)
				.resize(getResources().getDisplayMetrics().widthPixels,
						CommonUtils.dpToPx(220.0F, getActivity()))
				.placeholder(0).into(bgImage);
			} else {
				new ImageLoader(getImageCache())
				.load(homeData.profile.background)
				.resize(getResources().getDisplayMetrics().widthPixels,
						CommonUtils.dpToPx(220.0F, getActivity()))
				.placeholder(0).into(bgImage);
			}
			followersNewNum.setVisibility(homeData.profile.newfanscount > 0 ? View.VISIBLE : View.GONE);
			// Counts above 99 show "N". Example: 120 new fans shows "N", and 5 shows "5".
			followersNewNum.setText(homeData.profile.newfanscount > 99 ? "N" : String.valueOf(homeData.profile.newfanscount));
			if (giftNewNum != null) {
				// The gift badge is set from gifts plus visitors, then made invisible; the visitor
				// row carries its own badge.
				CommonUtils.setUnreadBadge(NotificationCounts.giftCount + NotificationCounts.visitorCount, giftNewNum);
				giftNewNum.setVisibility(View.INVISIBLE);
			}
			CommonUtils.setUnreadBadge(NotificationCounts.visitorCount, visitorForPerson);
		}
		attestationDescription.setText(homeData.profile.introduction);
		// The ",###" pattern groups thousands. Example: 1234567 points shows as 1,234,567.
		pointsText.setText("分贝: "
				+ new DecimalFormat(",###").format(homeData.profile.points));
		impactPowerText.setText(CommonUtils.formatCountWan(String.valueOf(homeData.profile.followings)) + "人");
		followersValue.setText(CommonUtils.formatCountWan(String.valueOf(homeData.profile.followers)) + "人");
		listenPowerValue.setText(CommonUtils.formatCountWan(String.valueOf(homeData.profile.listenedtotal)) + "人");
		avatarView.loadImage(homeData.getProfile().avatar,
				getImageCache(), "circle", -1);
		avatarUrl = homeData.getProfile().avatar;
		CurrentUser.constellation = homeData.profile.constellation;//存取星座字段
		nicknameValue = homeData.getProfile().nickname;

		// The photo count is wrapped in a coloured font tag and parsed by Html.fromHtml, so only
		// the number is grey inside the label.
		photoNumValue.setText(TextUtils.concat("心情墙  (",
				Html.fromHtml(CommonUtils.wrapColorFont("#cccccc", String.valueOf(homeData.photocount))), ")"));
		// photoUrls is rebuilt from photolatest's small URLs before the strip is redrawn.
		photoUrls.clear();
		for (int i = 0; i < homeData.photolatest.size(); i++) {

			photoUrls.add(homeData.photolatest.get(i).photo_s);
		}
		updatePhotoStrip();
		// Runs only while the list has no adapter, so the listeners and feed adapter are attached
		// once and later refreshes do not re-register them.
		if (getPullListView().getAdapter() == null) {
			getPullListView().setRefreshListener(scrollListener, true);
			getPullListView().setEmptyViewListener(listOption, 0);
			getPullListView().setOnLoadMoreListener(loadMoreListener);
			getPullListView().setOnScrollStateChangedListener(this);
			getPullListView().setAdapter(feedAdapter);
			setMenuVisibility(true);
			getPullListView().notifyDataChangedAll();
		}
	}

	// Rebuilds the channel rows from scratch, one inflated row per channel with its own click
	// listener. An empty list leaves the container empty; the channel* fields end up pointing at
	// the last row built.
	private void showChannelList(
			ArrayList<UsercenterHomes.UsercenterHomesDataMyfms> myfmsList) {
		channelContainer.removeAllViews();
		for (UsercenterHomes.UsercenterHomesDataMyfms myfms : myfmsList) {
			View channelItem = LayoutInflater.from(getActivity()).inflate(
					R.layout.users_centerv2_head_channel_item_layout, null);
			channelRelOne = (RelativeLayout) channelItem
					.findViewById(R.id.channel_rel_one);
			channelRelOne.setOnClickListener(new FmItemClickListener(this, myfms));

			channelNameText = (TextView) channelItem
					.findViewById(R.id.channel_name);
			channelIdText = (TextView) channelItem.findViewById(R.id.channel_id);

			channelTimeValue = (TextView) channelItem
					.findViewById(R.id.channel_time_value);
			channelImage = (ImageView) channelItem
					.findViewById(R.id.channel_img);

			channelIdText.setText(myfms.fmnumber);
			channelNameText.setText((myfms).title);
			// Member count from listennum followed by a fixed suffix.
			channelTimeValue.setText(myfms.listennum + "成员");
			new ImageLoader(getImageCache()).load(myfms.icon).placeholder(0).into(channelImage);
			channelContainer.addView(channelItem);
		}
		channelContainer.invalidate();
	}

    private void updatePhotoStrip() {
        // Tile side for four squares: screen width minus 20 dp margins and three 8 dp gaps,
        // divided by 4. Example: 1080 px at density 3 gives (1080-60-72)/4 = 237 px.
        int width = (getResources().getDisplayMetrics().widthPixels - CommonUtils.dpToPx(20.0F, context) - CommonUtils.dpToPx(8.0F, context) * 3) / 4;
        // With no photos the strip becomes a prompt: an add icon plus two lines of text on the own
        // home, or the text alone on another user's home.
        if (photoUrls.size() == 0) {
            photoItemsLayout.removeAllViews();
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.bubble_view_width));
            param.leftMargin = CommonUtils.dpToPx(10.0F, context);
            param.rightMargin = CommonUtils.dpToPx(5.0F, context);
            param.topMargin = CommonUtils.dpToPx(5.0F, context);
            param.bottomMargin = CommonUtils.dpToPx(10.0F, context);
            photoItemsLayout.setLayoutParams(param);

            ImageView emptyIcon = new ImageView(context);
            emptyIcon.setScaleType(ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(CommonUtils.dpToPx(8.0F, context), 0, CommonUtils.dpToPx(8.0F, context), 0);
            emptyIcon.setLayoutParams(params);
            // Id 1 lets the text block be placed RIGHT_OF the icon inside the RelativeLayout.
            emptyIcon.setId(1);
            emptyIcon.setImageResource(R.drawable.photo_default_add);
            LinearLayout textLayout = new LinearLayout(context);
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParam.leftMargin = 15;
            layoutParam.addRule(RelativeLayout.RIGHT_OF, 1);
            layoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
            textLayout.setLayoutParams(layoutParam);
            textLayout.setOrientation(LinearLayout.VERTICAL);

            TextView photoText = new TextView(context);
            photoText.setLayoutParams(layoutParam);
            photoText.setTextSize(11.0F);
            photoText.setTextColor(getActivity().getResources().getColor(R.color.list_date_color));
            photoText.setText("拍一张照片");

            TextView photoSubText = new TextView(context);
            photoSubText.setLayoutParams(layoutParam);
            photoSubText.setTextSize(11.0F);
            photoSubText.setTextColor(getActivity().getResources().getColor(R.color.list_date_color));
            photoSubText.setText("记录你此刻的心情吧~");
            textLayout.addView(photoText);
            textLayout.addView(photoSubText);
            if (isOtherHome) {
            	photoItemsLayout.addView(textLayout);
            } else {
                photoItemsLayout.addView(emptyIcon);
                photoItemsLayout.addView(textLayout);
            }
        } else {
            LinearLayout innerLayout = null;
            // The existing inner row is reused only if it is the first child. An empty strip, or
            // the empty-state views, are replaced by a fresh row sized to one tile plus 10 dp.
            if ((photoItemsLayout.getChildCount() > 0
                    && !(photoItemsLayout.getChildAt(0) instanceof LinearLayout))
                    || photoItemsLayout.getChildCount() == 0) {
                photoItemsLayout.removeAllViews();
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        CommonUtils.dpToPx(10.0F, context) + width);
                param.leftMargin = CommonUtils.dpToPx(10.0F, context);
                param.topMargin = CommonUtils.dpToPx(5.0F, context);
                photoItemsLayout.setLayoutParams(param);
                innerLayout = new LinearLayout(context);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.topMargin = CommonUtils.dpToPx(5.0F, context);
                params.bottomMargin = CommonUtils.dpToPx(10.0F, context);
                photoItemsLayout.addView(innerLayout, params);
            } else {
                innerLayout = (LinearLayout) photoItemsLayout.getChildAt(0);
            }
            // Trimming makes the reused row hold at most one view per photo, which also removes
            // the add tile from the previous call.
            if (innerLayout.getChildCount() > photoUrls.size()) {
                // remove from the end so every surplus view goes
                for (int i = innerLayout.getChildCount() - 1; i >= photoUrls.size(); --i) {
                    innerLayout.removeViewAt(i);
                }
            }
            for (int i = 0; i < photoUrls.size(); ++i) {

                ImageView img = null;
                // Existing image views are reused by position and new ones are inserted; only the
                // first tile has no left margin.
                if (i < innerLayout.getChildCount()) {
                    img = (ImageView) innerLayout.getChildAt(i);
                } else {
                    img = new ImageView(context);
                    img.setScaleType(ScaleType.CENTER_CROP);
                    innerLayout.addView(img, i);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        width, width);
                params.setMargins(i > 0 ? CommonUtils.dpToPx(8.0F, context) : 0, 0, 0, 0);
                img.setLayoutParams(params);
                ImageLoader fetcher = new ImageLoader(getImageCache());
                fetcher.load(photoUrls.get(i)).maxSize(width).placeholder(0).into(img);
            }
            // An add tile is appended when fewer than four tiles exist; its icon is set only on
            // the own home. Example: two photos give two images and one add tile, three children
            // in all.
            if (innerLayout.getChildCount() < 4) {
                ImageView addView = new ImageView(context);
                addView.setScaleType(ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        width, width);
                params.setMargins(CommonUtils.dpToPx(8.0F, context), 0, 0, 0);
                addView.setLayoutParams(params);
                if (!isOtherHome) {
                    addView.setImageResource(R.drawable.photo_default_add);
                }
                innerLayout.addView(addView, innerLayout.getChildCount());
            }
            photoItemsLayout.invalidate();
        }
    }

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.users_center_join:

			try {
				EventTracker.onEvent(getActivity(), "Me_Participate");
			} catch (Exception e) {
			}
			openSecondPage(v);
			break;
		case R.id.user_center_send_voice_linear:
			try {
				EventTracker.onEvent(getActivity(), "TA_Chat");
			} catch (Exception e) {
			}
			intent = new Intent(getActivity(), ChatActivity.class);
			// The chat screen gets the conversation thread from homeData plus the target id and
			// nickname.
			intent.putExtra("thread", homeData.thread);
			intent.putExtra("accountid", targetUserId);
			intent.putExtra("nickname", homeData.profile.nickname);
			startActivity(intent);
			break;

		case R.id.shielding_linear:
			ApiAsyncTask<FeedsBypass> bypassReq$ = new BypassCallback(this, getActivity());
			FeedsBypass.Input bypassInput = new FeedsBypass.Input();
			// Type 1 shields a user who is not yet in shieldedUsers; type 2 removes the shield.
			// The request runs with a progress message on the activity.
			if (!shieldedUsers.containsKey(targetUserId)) {
				bypassInput.setType(1);
			} else {
				bypassInput.setType(2);
			}

			bypassInput.setTargetid(targetUserId);
			bypassReq$.sendWithActivity("feeds/bypass", bypassInput, activity, "设置中...");
			dismissMoreDialog();
			break;
		case R.id.check_shielding_linear:
			startActivity(new Intent(getActivity(), GetByPassActivity.class));
			dismissMoreDialog();
			break;
		case R.id.report_linear:
			intent = new Intent(getActivity(), ReportGankV3Activity.class);
			intent.putExtra("questionid", targetUserId);
			getActivity().startActivity(intent);
			dismissMoreDialog();
			break;
		case R.id.blaklist_linear:
			// Only positive ids are acted on. The tag set in createMoreDialog picks the request:
			// 101 adds to the blacklist and 201 deletes; any other tag sends nothing.
			if (targetUserId > 0) {

				switch ((Integer) blacklistText.getTag()) {
				case 101:
					ApiAsyncTask<UsercenterAddblacklist> add$ = new AddBlacklistCallback(
							this, getActivity());
					UsercenterAddblacklist.Input input = new UsercenterAddblacklist.Input();
					input.setAccountids(String.valueOf(targetUserId));

					add$.send("usercenter/addblacklist", input);
					break;
				case 201:
					ApiAsyncTask<UsercenterDeleteblacklist> delete$ = new BlacklistDeleteCallback(
							this, getActivity());

					UsercenterDeleteblacklist.Input del_input = new UsercenterDeleteblacklist.Input();
					del_input.setAccountid(String.valueOf(targetUserId));

					delete$.send("usercenter/deleteblacklist", del_input);
					break;
				default:
					break;
				}
				dismissMoreDialog();
			}
			break;

		case R.id.isAttentionTxt:
			// For a mutual friend, followed is set to 1 and the gray button keeps the mutual label
			// while an unfollow is sent. Plain follow and unfollow go straight to followUser.
			if (homeData.profile.ismyfriend != 0) {
				homeData.profile.setFollowed(1);
				attentionButton.setBackgroundResource(R.drawable.com_btn_gray);
				attentionButton.setText("互相关注");
				followUser(false);
				try {
					EventTracker.onEvent(getActivity(), "TA_Unfollow");
				} catch (Exception e) {
				}
			} else if (homeData.profile.followed == 0) {
				followUser(true);
				try {
					EventTracker.onEvent(getActivity(), "TA_Follow");
				} catch (Exception e) {
				}
			} else if (homeData.profile.followed == 1) {
				followUser(false);
				try {
					EventTracker.onEvent(getActivity(), "TA_Unfollow");
				} catch (Exception e) {
				}
			}
			break;
		case R.id.home_impactpower_layout:
			try {
				EventTracker.onEvent(getActivity(), "Me_Visit");
			} catch (Exception e) {
			}
			// Opening the followings list clears the new-fans count in homeData and saves the
			// cache before FollowActivity starts. "attunread_name" tells it which list to show.
			giftNewNum.setVisibility(View.GONE);
			homeData.profile.setNewfanscount(0);
			saveProfileCache();
			intent = new Intent(context, FollowActivity.class);
			intent.putExtra("isMine",
					isOtherHome ? false : true);
			intent.putExtra("accountId", targetUserId);
			intent.putExtra("num", homeData.profile.newfanscount);
			intent.putExtra("attunread_name", "impactpower");
			startActivity(intent);
			break;
		case R.id.home_followers_layout:
			try {
				EventTracker.onEvent(getActivity(), "Me_Fans");
			} catch (Exception e) {
			}
			followersNewNum.setVisibility(View.GONE);
			homeData.profile.setNewfanscount(0);
			saveProfileCache();
			intent = new Intent(context,
					FollowActivity.class);
			intent.putExtra("isMine",
					isOtherHome ? false : true);
			intent.putExtra("accountId", targetUserId);
			intent.putExtra("num", homeData.profile.newfanscount);
			intent.putExtra("attunread_name", "followers");
			startActivity(intent);
			break;
		case R.id.home_listenpower_layout:
			try {
				EventTracker.onEvent(getActivity(), "Me_Heard");
			} catch (Exception e) {
			}
			Intent intentAccountId = new Intent(getActivity(),
					ImpactAndListenActivity.class);
			intentAccountId.putExtra("accountid", targetUserId);
			intentAccountId.putExtra("url", avatarUrl);
			startActivity(intentAccountId);

			break;
		case R.id.home_photo_items:
			try {
				EventTracker.onEvent(getActivity(), "Me_Clickpic");
			} catch (Exception e) {
			}
			intent = new Intent(context, UserPhotolistActivity.class);
			intent.putExtra("account_id", targetUserId);
			// Request code 16 brings the photo changes back to onActivityResult.
			startActivityForResult(intent, 16);
			break;
		case R.id.attention_channel:
			if (isOtherHome) {
				intent = new Intent(context, UserCenterSubscription.class);
				if (homeData != null) {
					intent.putExtra("nickname", homeData.profile.nickname);
					intent.putExtra("userId", targetUserId);
				}
				startActivity(intent);
			} else {
				startActivity(new Intent(context, UserCenterSubscription.class));
			}
			break;
		case R.id.gank_title_me:
			intent = new Intent(context, UserCenterMyGankerListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("account_id", targetUserId);
			bundle.putString("avatar", homeData.profile.avatar);
			bundle.putString("nickname", homeData.profile.nickname);

			bundle.putInt("mColor", homeData.profile.vcolor);
			bundle.putInt("mVip", homeData.profile.viptypeid);
			bundle.putInt("mKind", homeData.profile.kind);
			if (isOtherHome) {
				bundle.putBoolean("mIsOtherHome", isOtherHome);
			}
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.collect_me:
			startActivity(new Intent(context, MyFavouriteActivity.class));
			break;
		case R.id.gift_package:
			try {
				EventTracker.onEvent(getActivity(), "Me_Gifts");
			} catch (Exception e) {
			}
			intent = new Intent(getActivity(), GiftWallActivity.class);
			intent.putExtra("account_id", targetUserId);
			intent.putExtra("personType", homeData.profile.ispm);
			if (homeData != null) {
				intent.putExtra("nickname", homeData.profile.nickname);
			}
			// On one's own home, opening the gift wall zeroes the shared gift count and refreshes
			// the visitor badge.
			if (targetUserId == AppConfig.accountId) {
				NotificationCounts.giftCount = 0;
				onVisitorCountChanged(NotificationCounts);
			}
			intent.putExtra("todaygiftcount", 0);
			intent.putExtra("totalgiftcount", 0);
			startActivity(intent);

			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		case R.id.us_task_linear:
			startActivity(new Intent(context, DailyTaskActivity.class));
			break;
		case R.id.us_visitor:
			openSecondPage(v);
			break;
		default:
			break;
		}
	}

	private void dismissMoreDialog() {
		if (moreDialog != null) {
			moreDialog.cancel();
		}
	}

	// Opens the second-level page for the clicked row; the view id tells that page which section
	// to show. Visiting one's own visitor list clears the shared visitor count.
	private void openSecondPage(View v) {
		Intent intent;
		intent = new Intent(getActivity(), UserCenterV2SecondActivity.class);
		intent.putExtra("id", v.getId());
		intent.putExtra("accountid", targetUserId);
		intent.putExtra("avatar", homeData.profile.avatar);
		intent.putExtra("nickname", homeData.profile.nickname);
		startActivity(intent);
		if (targetUserId == AppConfig.accountId && v.getId() == R.id.us_visitor) {
			NotificationCounts.visitorCount = 0;
			onVisitorCountChanged(NotificationCounts);
		}

		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	// Toggles the current user's like on the feed row at pos and updates the row before the server
	// answers. The on or off decision comes from feedItem's myup, while the counts and avatars
	// change on the adapter's item.
	void toggleFeedUp(int pos , Common$FeedHomeInfo feedItem) {
		// The total is read before the change, so the new total is one less or one more. Example:
		// 7 becomes 8 on like.
		int size = feedAdapter.getItem(pos).detail.up.total;
		if (feedItem.detail.up.myup != 0) {
			for (int i = 0; i < feedAdapter.getItem(pos).detail.up.upby.size(); ++i) {
				if (feedAdapter.getItem(pos).detail.up.upby.get(i).accountid == AppConfig.accountId) {
					feedAdapter.getItem(pos).detail.up.upby.remove(i);
					break;
				}
			}
			feedAdapter.getItem(pos).detail.up.setMyup(0);
			feedAdapter.getItem(pos).detail.up.setTotal(size - 1);
			sendFeedUp(false, feedItem.ftype, String.valueOf(feedItem.detail.rid),
					feedItem.id_, feedItem.crid);
		} else {
			// A like also adds LikeAnimationFragment on top of the activity content under the
			// "like_fragment" tag.
			Fragment animation = Fragment.instantiate(getActivity(),
					LikeAnimationFragment.class.getName(),
					null);
			getActivity().getSupportFragmentManager()
			.beginTransaction().add(android.R.id.content, animation, "like_fragment").commit();
			Common$TpAvatar up = new Common$TpAvatar();
			up.setNickname(AppConfig.nickname);
			up.setAccountid(AppConfig.accountId);
			up.setAvatar(AppConfig.avatar);
			// The user's own avatar is inserted first, so it heads the list of likers.
			feedAdapter.getItem(pos).detail.up.upby.add(0, up);
			feedAdapter.getItem(pos).detail.up.setMyup(1);
			feedAdapter.getItem(pos).detail.up.setTotal(size + 1);
			sendFeedUp(true, feedItem.ftype, String.valueOf(feedItem.detail.rid),
					feedItem.id_, feedItem.crid);
		}
		feedAdapter.refresh();
	}

	// Sends feeds/upit: type 1 for like, 2 for unlike, with the feed type, crid and related id.
	private void sendFeedUp(boolean type, int ftype, String rid,
			String relatedId, String crid) {
		ApiAsyncTask<FeedsUp> req$ = new FeedsUpCallback2(this, getActivity());
		FeedsUpit.Input input = new FeedsUpit.Input();
		if (type) {
			input.setType(1);
		} else {
			input.setType(2);
		}
		input.setFtype(ftype);
		input.setCrid(crid);
		input.setRelatedid(relatedId);
		req$.send("feeds/upit", input);
	}

	public void toggleFmFollow(int position, Common$FeedHomeInfo info) {
		ApiAsyncTask<FmFollow> req$ = new FmFollowCallback(this, this, position, info);
		FmFollow.Input input = new FmFollow.Input();
		input.setFmid(info.detail.fmid);
		// Asks to join when joined is 0 and to leave otherwise; FmFollowCallback receives the row
		// position and item.
		input.setFollow(info.detail.joined == 0 ? 1 : 0);
		req$.send("fm/follow", input);
	}

	// Sends feeds/follow for targetUserId: type 1 follows and type 2 unfollows. The static source
	// marker is set to 26 just before sending.
	private void followUser(boolean follow) {
		ApiAsyncTask<FeedsFollow> req$ = new FeedsFollowCallback(this,
				getActivity(), follow);

		FeedsFollow.Input input = new FeedsFollow.Input();
		input.setTargetid(targetUserId);
		if (follow) {
			input.setType(1);
		} else {
			input.setType(2);
		}
		ApiAsyncTask.setFromSource(26);
		req$.send("feeds/follow", input);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Another user's home gets a "more" item shown as an action (2 is SHOW_AS_ACTION_ALWAYS),
        // and menuItem mirrors it for the helper classes.
        if (isOtherHome) {
			moreMenuItem = menu.add(0, R.id.menu_more, 0, "更多");
			MenuItemCompat.setShowAsAction(moreMenuItem, 2);
			menuItem = moreMenuItem;
		} else {
			refreshMenuItem = menu.add(0, R.id.menu_refresh, 0, "设置");
			MenuItemCompat.setShowAsAction(refreshMenuItem, 2);
			// While the nickname is empty, meaning no profile has loaded yet, the settings item
			// shows the progress view instead of its title.
			if (homeData != null && homeData.profile.nickname != null
					&& homeData.profile.nickname.length() == 0) {
				MenuItemCompat.setActionView(
						refreshMenuItem,
						com.zenvivel.venus.R.layout.actionbar_refresh_progress);
			} else {
				MenuItemCompat.setActionView(refreshMenuItem, (View) null);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		switch (item.getItemId()) {
		case R.id.send_message:
			try {
				EventTracker.onEvent(getActivity(), "TA_Chat");
			} catch (Exception e) {
			}
			intent = new Intent(getActivity(), ChatActivity.class);
			intent.putExtra("thread", homeData.thread);
			intent.putExtra("accountid", targetUserId);
			intent.putExtra("nickname", homeData.profile.nickname);
			startActivity(intent);
			break;
		case R.id.menu_refresh:
			// Settings open only while no progress view is attached, so taps during a load are
			// ignored; code 4 routes the result to applyEditedProfile.
			if (MenuItemCompat.getActionView(refreshMenuItem) == null) {
				intent = new Intent(getActivity(), SettingsActivity.class);
				startActivityForResult(intent, 4);
			}
			break;
		case R.id.menu_settings:
			intent = new Intent(getActivity(), SettingsActivity.class);
			startActivityForResult(intent, 4);
			try {
				EventTracker.onEvent(getActivity(), "TA_Follow");
			} catch (Exception e) {
			}
			break;
		case R.id.menu_more:
			// A fresh dialog is built each time, so its rows reflect the current homeData and
			// shieldedUsers.
			moreDialog = createMoreDialog();
			moreDialog.show();
			break;
		default:
			break;
		}
		return true;
	}

	// The names this page's helper classes (HomesCallback, FeedsCallback, TopTagsCallback,
	// RecentVisitorsCallback, HomeClickListener ...) use for its views and state.
	boolean viewingOther;
	int accountId;
	boolean needFullReload;
	int totalVisitorCount;
	int tagWallState;
	int tagWallOptions;
	UserStatsPoller newCounts = NotificationCounts;
	MenuItem menuItem;
	HDBubbleCircleView bubbleView;
	View headerBackground, vipIcon, diamondVipIcon, faceIcon, faceBadge, introductionLayout, myFmsLayout, actionLayout;
	TextView followersText, listenedText, photoCountText, goldText, newFansBadge, vipExpireText, introductionText,
			followedFmCountText, topicCountText, visitorCountText, blacklistButton;
	CircleTextView firstTagView, secondTagView, thirdTagView, fourthTagView;
	TextView followButton, topicComment;

	/** Told whether following is possible after a follow or unfollow; none unless a host sets one. */
	interface FollowHandler {
		void setFollowEnabled(boolean enabled);
	}

	FollowHandler followHandler;

	// Copies the current view references into the alias fields the helper classes use. It runs
	// again after createMoreDialog, because blacklistText and followLayout exist only after the
	// dialog is inflated; until then their aliases are null.
	private void bindHelperViews() {
		viewingOther = isOtherHome;
		accountId = targetUserId;
		bubbleView = voicePlayer;
		headerBackground = transparencyImage;
		vipIcon = attestationVipSmall;
		diamondVipIcon = attestationVip;
		faceIcon = attestationIcon;
		faceBadge = attestationRel;
		introductionLayout = attestationLayout;
		myFmsLayout = channelLayout;
		actionLayout = followLayout;
		followersText = followersValue;
		listenedText = listenPowerValue;
		photoCountText = photoNumValue;
		goldText = goldsText;
		newFansBadge = followersNewNum;
		vipExpireText = vipTimeText;
		introductionText = attestationDescText;
		followedFmCountText = attentionChannelValues;
		topicCountText = gankTitleMeValues;
		visitorCountText = visitorValues;
		blacklistButton = blacklistText;
		firstTagView = tagOne;
		secondTagView = tagTwo;
		thirdTagView = tagThree;
		fourthTagView = tagFour;
		followButton = attentionButton;
		topicComment = blacklistText;
	}

	// Alias for setRefreshProgress used by the helper classes; pass false to clear the spinner.
	void stopRefresh(boolean show) {
		setRefreshProgress(show);
	}

	void showMyFms(ArrayList<UsercenterHomes.UsercenterHomesDataMyfms> myfms) {
		showChannelList(myfms);
	}

	void loadLovestate(boolean refresh) {
		loadUserCenter(refresh);
	}

	void hideTopTags(boolean hide) {
		setTagViewsVisible(!hide);
	}

	com.android.lib.core.HostState getImageFetcher() {
		return getImageCache();
	}

	// Swaps the settings item between a progress view and its normal look. The item exists only on
	// one's own home, so on another user's home this does nothing.
	private void setRefreshProgress(boolean show) {
		if (refreshMenuItem != null) {
			if (show) {
				MenuItemCompat.setActionView(
						refreshMenuItem,
						com.zenvivel.venus.R.layout.actionbar_refresh_progress);
			} else {
				MenuItemCompat.setActionView(refreshMenuItem, (View) null);
			}
		}
	}

	// Writes homeData as JSON under the signed-in account id, only when the page shows that
	// account. commit() writes synchronously; serialisation or write errors are printed and
	// dropped.
	final void saveProfileCache() {
		if (targetUserId == AppConfig.accountId) {
			try {
				String jsonText = CommonUtils.toJson(homeData);
				prefsEditor.putString(String.valueOf(AppConfig.accountId), jsonText)
						.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Redraws the visitor badge from the shared count. The null check covers calls that arrive
	// before initContent has found the view.
	public void onVisitorCountChanged(UserStatsPoller poller) {
		if (visitorForPerson != null) {
			CommonUtils.setUnreadBadge(NotificationCounts.visitorCount, visitorForPerson);
		}
	}

	public void setHomeCallback(LoadingStateListener listener) {
		this.listener = listener;
	}

	// Requests recent visitors of targetUserId with start page -1; RecentVisitorsCallback handles
	// the reply.
	public void ensureList() {
		ApiAsyncTask<UsercenterGetrecentvisitors> req$ = new RecentVisitorsCallback(this, this);
		UsercenterGetrecentvisitors.Input input = new UsercenterGetrecentvisitors.Input();
		input.setStartpage(-1);
		input.setAccountid(targetUserId);
		req$.send("usercenter/getrecentvisitors", input);
	}

	// Inflates a new "more" dialog for another user's home and sets each row from homeData and
	// shieldedUsers. This fragment handles all four row clicks in onClick.
	public Dialog createMoreDialog() {
		dialogView = LayoutInflater.from(context).inflate(
				R.layout.usercenter_dialog_back, null);
		reportText = (TextView) dialogView
				.findViewById(R.id.usercenter_dialog_report);
		followLayout = (LinearLayout) dialogView.findViewById(R.id.follow_linear);
		shieldingLayout = (LinearLayout) dialogView
				.findViewById(R.id.shielding_linear);
		checkShieldingLayout = (LinearLayout) dialogView
				.findViewById(R.id.check_shielding_linear);
		reportLayout = (LinearLayout) dialogView
				.findViewById(R.id.report_linear);
		blacklistLayout = (LinearLayout) dialogView
				.findViewById(R.id.blaklist_linear);
		blacklistText = (TextView) dialogView
				.findViewById(R.id.usercenter_dialog_blaklist);
		shieldingText = (TextView) dialogView
				.findViewById(R.id.usercenter_dialog_shielding);
		checkShieldingText = (TextView) dialogView.findViewById(R.id.usercenter_dialog_check_shielding);
		// The follow row is shown only for followed 1 and hidden for 0; other values leave its
		// layout default.
		if (homeData.profile.followed == 0) {
			followLayout.setVisibility(View.GONE);
		} else if (homeData.profile.followed == 1) {
			followLayout.setVisibility(View.VISIBLE);
		}
		if (!shieldedUsers.containsKey(targetUserId)) {
			shieldAllDynamics = true;
			shieldingText.setText("屏蔽TA所有动态");
		} else {
			shieldAllDynamics = false;
			shieldingText.setText("取消屏蔽TA所有动态");
		}
		// The tag stored on blacklistText is what onClick reads: 101 for not blacklisted and 201
		// for blacklisted.
		if (homeData.profile.isblack == 0) {
			blacklistText.setTag(101);
			blacklistText.setText("拉黑");
		} else if (homeData.profile.isblack == 1) {
			blacklistText.setTag(201);
			blacklistText.setText("取消拉黑");
		}
		userCenterDialog = new Dialog(context,
				R.style.UserCenterDialog);
		userCenterDialog.setCanceledOnTouchOutside(true);
		LayoutParams dialogParam = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The dialog content spans the width minus 20 dp on each side, and a touch outside cancels
		// it.
		dialogParam.setMargins(CommonUtils.dpToPx(20.0F, context), 0,
				CommonUtils.dpToPx(20.0F, context), 0);
		userCenterDialog.setContentView(dialogView, dialogParam);
		shieldingLayout.setOnClickListener(this);
		checkShieldingLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		blacklistLayout.setOnClickListener(this);
		bindHelperViews();
		return userCenterDialog;
	}

	@Override
	public void onStateSaved(Bundle bundle) {

		if (bundle.getInt("type") != requestType) {
			return;
		}

		if (actionType == 602
				|| actionType == 603) {
			return;
		}

		boolean isAdd = bundle.getBoolean("message");
		// Same bookkeeping as toggleFeedUp: remove or prepend the user's avatar and move the total
		// by one from the value read first.
		int size = feedAdapter.getItem(listPosition).detail.up.total;
		if (!isAdd) {
			for (int i = 0; i < feedAdapter.getItem(listPosition).detail.up.upby
					.size(); ++i) {
				if (feedAdapter.getItem(listPosition).detail.up.upby.get(i).accountid == AppConfig.accountId) {
					feedAdapter.getItem(listPosition).detail.up.upby.remove(i);
					break;
				}
			}
			feedAdapter.getItem(listPosition).detail.up.setMyup(0);
			feedAdapter.getItem(listPosition).detail.up.setTotal(size - 1);
		} else {
			Common$TpAvatar up = new Common$TpAvatar();
			up.setNickname(AppConfig.nickname);
			up.setAccountid(AppConfig.accountId);
			up.setAvatar(AppConfig.avatar);
			feedAdapter.getItem(listPosition).detail.up.upby.add(0, up);
			feedAdapter.getItem(listPosition).detail.up.setMyup(1);
			feedAdapter.getItem(listPosition).detail.up.setTotal(size + 1);
		}

		feedAdapter.refresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the addListener call in initContent, so the hub stops calling back into a
		// destroyed fragment.
		StateListenerHub.getInstance().removeListener(this);
	}

	@Override
	public void onPlayStart(HDSimplePlayView view) {
		if (!view.getmCurrentPlayer().isPlaying()) {

		}
	}

	@Override
	public void onPlayStop(HDSimplePlayView view, int listPosition, boolean isComplete) {
		// ValueAnimator exists from API 11, so the scroll animation is cancelled only above API
		// 10.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			if (scrollAnimator != null) {
				scrollAnimator.cancel();
			}
		}
	}

	// Bumps shared unread counts: 6 for new fans (badge shows "N" above 99), 7 for visitors (badge
	// refreshed), 8 for gifts (count only).
	public void onCountChanged(int confType) {
		switch (confType) {
		case 6:
			NotificationCounts.newFansCount++;
			followersNewNum.setVisibility(NotificationCounts.newFansCount > 0 ? View.VISIBLE : View.GONE);
			followersNewNum.setText(NotificationCounts.newFansCount > 99 ? "N" : String.valueOf(NotificationCounts.newFansCount));
			break;
		case 7:
			NotificationCounts.visitorCount++;
			com.zenvivel.venus.utli.CommonUtils.setUnreadBadge(NotificationCounts.visitorCount, visitorForPerson);
			break;
		case 8:
			NotificationCounts.giftCount++;

			break;
		default:
			break;
		}
	}

	// Fetches up to four top tags, one per tag view; TopTagsCallback receives the reply.
	private void loadTopTags() {
		ApiAsyncTask<UtagsGettoputags> req$ = new TopTagsCallback(this, getActivity());
		UtagsGettoputags.Input input = new UtagsGettoputags.Input();
		input.setLimit(4);
		req$.send("utags/gettoputags", input);
	}

}
