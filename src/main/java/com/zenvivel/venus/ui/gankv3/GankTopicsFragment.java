/*
 * Shows a pull-to-refresh list of topics loaded from topics/tpgetarealist and binds each topic
 * into a recycled row. A full refresh may first go through LoadTopicsTask, which gets a location
 * and then calls setListShownInternal again. TopicsCallback fills the adapter and stores the
 * paging cursors that the next request sends back. Row taps record an index and id that
 * onActivityResult and onStateSaved later use to patch comment and like counts in place. The
 * no-update hint slides in, waits, and slides out through HideAnimationListener and
 * DelayedHideRunnable.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.android.lib.d.ExposureTracker;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$TpAvatar;
import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.model.TopicsTpgetarealist;
import com.zenvivel.venus.ui.channelv2.ChannelActivity;
import com.zenvivel.venus.ui.commune.StateListener;
import com.zenvivel.venus.ui.commune.StateListenerHub;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.ui.gankv2.GankListAdapter;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.LinkTouchListener;
import com.zenvivel.venus.utli.PrefsUtil;
import com.zenvivel.venus.widget.ScrollFinishListener;
import com.zenvivel.venus.widget.TextViewListener;
import com.zenvivel.venus.widget.UserTagType;

public class GankTopicsFragment extends GankBaseListFragment<Common$Tps>
		implements View.OnClickListener, StateListener, TextViewListener {
	/**
	 * Adapter index, with headers excluded, of the last tapped row. onActivityResult patches this
	 * item and scrolls back to it.
	 */
	private int clickedPosition;
	/**
	 * Id of the last tapped topic. onStateSaved ignores any event whose "type" differs from it.
	 */
	public int topicId;
	private int upPosition;
	/**
	 * Extras returned by the detail screen, each -1 when absent. Only commentCount is written back
	 * to the item.
	 */
	private int xinPic, xinCount, commentCount;
	private Drawable zanHighlightDrawable;
	private Drawable zanDrawable;
	private RelativeLayout deleteAdLayout;
	private StateListenerHub communeManager;
	/**
	 * Starts at 0 and becomes 2 after a result with request code 51. In setListShownInternal, &&
	 * binds tighter than ||, so 0 alone sends a full refresh through the location lookup, while 3
	 * also needs locationName to be null.
	 */
	private int loadState = 0;

	ExposureTracker exposureTracker;
	String locationName;
	/**
	 * RefreshListener2 sets this before each pull and showNoUpdateHint clears it. It chooses start
	 * page -2 over -1 and gates bindRetryButton in TopicsCallback.
	 */
	boolean refreshing = true;
	protected ScrollFinishListener refreshListener = new RefreshListener2(
			this);

	// lets the delayed hide runnable start the private hide animation
	static void hideHint(GankTopicsFragment fragment, TextView hint) {
		fragment.hideHintAnimated(hint);
	}

	/**
	 * Registers with the shared StateListenerHub, which onDestroy undoes. The adapter and list
	 * listeners are installed before ensureList starts the first load, so TopicsCallback has an
	 * adapter to fill.
	 */
	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		exposureTracker = new ExposureTracker(getActivity());
		communeManager = StateListenerHub.getInstance();
		communeManager.addListener(this);

		setHasOptionsMenu(true);
		itemsAdapter = new GankListAdapter(this, getActivity());
		getListView().setSelected(true);
		getListView().setOnRefreshListener(refreshListener);
		getListView().setOnScrollStateChangedListener(this);
		// A single delete image, vertically centred and right-aligned with a 10 dp margin; tapping
		// it hides the whole layout through onClick.
		deleteAdLayout = new RelativeLayout(getActivity());
		ImageView delImg = new ImageView(getActivity());
		RelativeLayout.LayoutParams deleteImageParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		deleteImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		deleteImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		deleteImageParams.setMargins(0, 0,
				CommonUtils.dpToPx(10, getActivity()), 0);
        delImg.setImageResource(R.drawable.shanchu);
		delImg.setId(R.id.home_delete_ad);
		delImg.setOnClickListener(this);
		deleteAdLayout.addView(delImg, deleteImageParams);
		setRetryListener(this);

		ensureList();
	}

	/**
	 * Bounds are set to intrinsic size because a Drawable with empty bounds draws nothing when
	 * placed directly on a view. The first load then starts with (true, true), which may route
	 * through the location lookup.
	 */
	private void ensureList() {
		zanDrawable = getResources().getDrawable(R.drawable.common_zan);
		zanDrawable.setBounds(0, 0, zanDrawable.getIntrinsicWidth(),
				zanDrawable.getIntrinsicHeight());

		zanHighlightDrawable = getResources().getDrawable(
				R.drawable.common_zan_highligt);
		zanHighlightDrawable.setBounds(0, 0,
				zanHighlightDrawable.getIntrinsicWidth(),
				zanHighlightDrawable.getIntrinsicHeight());

		getListView().setOnEmptyViewListener(stateListener);
		getListView().setOnLoadMoreListener(loadMoreScrollListener);
		getListView().setDivider(null);
		getListView().setSelector(new ColorDrawable(0));
		getListView().setDividerHeight(10);

		setListShownInternal(true, true);
		showNewTopicsGuide();
	}

	/**
	 * Sends one topics request, or returns without one when the fragment is detached. With animate
	 * true it asks for the newest page: -2 while refreshing, otherwise -1. With animate false it
	 * asks for the page after getHighlightIndex, which TopicsCallback sets to the last response's
	 * page, so page 3 leads to start page 4.
	 */
	@Override
	public void setListShownInternal(boolean animate,
			final boolean checkLoaded) {
		CommonUtils.logWithTag("gx_LocationTopicsListFragment", "request");
		if (getActivity() == null)
			return;

		// first full refresh, or no area known yet: locate before loading
		if (animate
				&& checkLoaded
				&& (loadState == 0 || loadState == 3
						&& locationName == null))
			new LoadTopicsTask(this, VenusApplication.getInstance(), true);
		else {
			ApiAsyncTask<TopicsTpgetarealist> taskCallback = new TopicsCallback(
					this, this);
			TopicsTpgetarealist.Input input = new TopicsTpgetarealist.Input();
			input.setFilter(4);
			input.setStatus(1);

			if (animate) {
				input.setStartpage(refreshing ? -2 : -1);
				// The names cross over. The adapter's since id holds the last response's maxid and
				// its first id holds that response's sinceid, so both cursors go back as they
				// came.
				input.setMaxid(itemsAdapter.getSinceId());
				input.setSinceid(itemsAdapter.getFirstId());
			} else {
				input.setStartpage(itemsAdapter.getHighlightIndex() + 1);
				input.setMaxid(itemsAdapter.getSinceId());
				input.setSinceid(itemsAdapter.getFirstId());
			}
			taskCallback.send("topics/tpgetarealist", input);
		}
	}

	/**
	 * Patches the item at clickedPosition with what the detail screen changed, then reattaches the
	 * adapter so the rows redraw. A commentCount of -1 leaves cmtcount as it was.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (TagGankActivity.hasResult && data != null) {
			xinPic = data.getIntExtra("xin_pic", -1);
			xinCount = data.getIntExtra("xin_count", -1);
			commentCount = data.getIntExtra("comment_count", -1);
			CommonUtils.logWithTag("gx", "xinPic=" + xinPic + "\txinCount="
					+ xinCount + "\tcommentCount=" + commentCount);
			if (commentCount >= 0) {
				itemsAdapter.getItem(clickedPosition).cmtcount = commentCount;
			}
		}
		// NO_EXPANDED_POS is shared static state. A value of 0 removes the user's up, so up1 goes
		// from 4 to 3; a value of 1 adds it, so 4 becomes 5. Any other value leaves the item
		// alone, and the reset to -1 below stops a later result from applying it again.
		if (BaseCommentListFragment.NO_EXPANDED_POS == 0
				|| BaseCommentListFragment.NO_EXPANDED_POS == 1) {
			if (BaseCommentListFragment.NO_EXPANDED_POS == 0) {
				itemsAdapter.getItem(clickedPosition).myup1 = 0;
				itemsAdapter.getItem(clickedPosition).up1 = itemsAdapter.getItem(
						clickedPosition).up1 - 1;
			} else if (BaseCommentListFragment.NO_EXPANDED_POS == 1) {
				itemsAdapter.getItem(clickedPosition).myup1 = 1;
				itemsAdapter.getItem(clickedPosition).up1 = itemsAdapter.getItem(
						clickedPosition).up1 + 1;
			}
		}
		getListView().setAdapter(itemsAdapter);
		getListView().setSelection(clickedPosition + 3);
		BaseCommentListFragment.NO_EXPANDED_POS = -1;

		// Request code 51 discards the list. Load-more stays detached until TopicsCallback
		// reattaches it, and the refresh starts from an empty adapter.
		if (requestCode == 51) {
            loadState = 2;
            getListView().setOnLoadMoreListener(null);
            itemsAdapter.clear();
            getListView().startRefresh();
		}
	}

	/**
	 * A recycled row keeps its PhotoItemHolder in the tag, so each property set below must be set
	 * in every branch, or the row shows values from its previous item.
	 */
	@Override
	protected View getItemView(final int position, View convertView,
			ViewGroup parent, final Common$Tps item) {
		PhotoItemHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.common_list_item, null);
			viewHolder = new PhotoItemHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PhotoItemHolder) convertView.getTag();
		}

		// Mark 0 hides the badge, mark 2 picks one image, and any other non-zero mark picks the
		// other.
		viewHolder.recommendView.setVisibility(item.mark == 0 ? View.GONE
				: View.VISIBLE);
		viewHolder.recommendView
				.setImageResource(item.mark == 2 ? R.drawable.common_recommended
						: R.drawable.common_recommended2);

		// With a photo, the divider sits 12 dp below the picture, which loads center-cropped at
		// screen width. Without one, the picture is hidden, the title gets 12 dp of right padding,
		// and the divider moves below item_fm.
		if (item.photo != null && item.photo.length() > 0) {
			viewHolder.picView.setVisibility(View.VISIBLE);
			viewHolder.titleView.setPadding(0, 0, 0, 0);
			RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 1);
			lineParams.topMargin = CommonUtils.dpToPx(
                    12, getActivity());
			lineParams.addRule(RelativeLayout.BELOW, R.id.item_pic);
			viewHolder.lineView.setLayoutParams(lineParams);
			new ImageLoader(this.getHostState()).load(
					item.photo)
					.scaleType(ImageView.ScaleType.CENTER_CROP)
					.width(getResources().getDisplayMetrics().widthPixels)
					.placeholder(0).into(viewHolder.picView);
		} else {
			viewHolder.picView.setVisibility(View.GONE);
			viewHolder.titleView.setPadding(0, 0,
					CommonUtils.dpToPx(12, getActivity()), 0);
			RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 1);
			lineParams.topMargin = CommonUtils.dpToPx(
                    12, getActivity());
			lineParams.addRule(RelativeLayout.BELOW, R.id.item_fm);
			viewHolder.lineView.setLayoutParams(lineParams);
		}

		// Show topic title
		if (item.tag.size() > 0) {
            viewHolder.titleView.setText(CommonUtils.buildTopicSpan(getActivity(),
                    -1, item.id_, item.question, item.tag.get(0)));
			viewHolder.titleView.setOnTouchListener(new LinkTouchListener());
		} else
            viewHolder.titleView.setText(item.question);

		viewHolder.commentsView.setText(String.valueOf(item.cmtcount));
		viewHolder.dateView.setText(CommonUtils.formatRelativeDateString(item.created));
		viewHolder.fmView.setTextColor(getResources().getColor(R.color.blue_circle_color));
		viewHolder.fmView.setText("by " + item.sentby.nickname);
		if (item.plugins == 0) {
			CommonUtils.setRightDrawable(getActivity(), 0, viewHolder.nameView);
		} else {
			CommonUtils.setRightDrawable(getActivity(), R.drawable.com_pk, viewHolder.nameView);
		}
		viewHolder.nameView.setTextColor(getResources().getColor(R.color.g2));
		viewHolder.nameView.setText(Html.fromHtml("来自 "
				+ CommonUtils.wrapColorFont("#fd9095", item.fminfo.title)));

		viewHolder.fmView.setOnClickListener(new AvatarClickListener(this,item));
		viewHolder.nameView.setOnClickListener(new FmClickListener2(this,item));
		viewHolder.playView.setStyle(UserTagType.Gray, item.voicetime,
				-1, 3);
		viewHolder.playView.setVoice(item.voice, true, position);
		viewHolder.playView.setFid(item.fid1);
		// Playback reports to the host activity only when iscovered1 is 0. The host must then be a
		// HomeNewActivity, or the cast fails.
		if (item.iscovered1 == 0) {
			viewHolder.playView
					.setOnBubbleViewPlayListener((HomeNewActivity) getActivity());
		} else {
			viewHolder.playView.setOnBubbleViewPlayListener(null);
		}

		viewHolder.picView
				.setOnClickListener(new PhotoClickListener3(this,item));
		exposureTracker.track(convertView, position);

		return convertView;
	}

	/**
	 * Header views are subtracted from the position, so taps on headers do nothing. Only question
	 * types 1 and 2 add question_id and question_type; any other type opens GankActivity with just
	 * extra_from.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if (position >= l.getHeaderViewsCount()) {
			clickedPosition = position - l.getHeaderViewsCount();
			Common$Tps item = itemsAdapter.getItem(position
					- l.getHeaderViewsCount());
			topicId = item.id_;
			upPosition = clickedPosition;

			Intent intent = new Intent(getActivity(), GankActivity.class);
			intent.putExtra("extra_from", 11);
			if (item.questiontype == 1) {
				intent.putExtra("question_id", item.getId_());
				intent.putExtra("question_type", 1);
			} else if (item.questiontype == 2) {
				intent.putExtra("question_id", item.getId_());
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

	/**
	 * "message" says whether the current user added or removed an up on the last tapped topic.
	 * Removing drops the first upby entry matching channelInfo.accountId and lowers total; adding
	 * puts a channelInfo avatar at the front and raises total, so 5 becomes 6.
	 */
	@Override
	public void onStateSaved(Bundle data) {
		if (data.getInt("type") == topicId) {
			boolean addFollow = data.getBoolean("message");
			int total = itemsAdapter.getItem(upPosition).up.total;
			if (!addFollow) {
				for (int i = 0; i < itemsAdapter.getItem(upPosition).up.upby.size(); i++) {
					if (itemsAdapter.getItem(upPosition).up.upby.get(i).accountid == channelInfo.accountId) {
						itemsAdapter.getItem(upPosition).up.upby.remove(i);
						break;
					}
				}
				itemsAdapter.getItem(upPosition).up.setMyup(0);
				itemsAdapter.getItem(upPosition).up.setTotal(total - 1);
			} else {
				Common$TpAvatar avatar = new Common$TpAvatar();
				avatar.setNickname(channelInfo.nickname);
				avatar.setAccountid(channelInfo.accountId);
				avatar.setAvatar(channelInfo.avatar);
				itemsAdapter.getItem(upPosition).up.upby.add(0, avatar);
				itemsAdapter.getItem(upPosition).up.setMyup(1);
				itemsAdapter.getItem(upPosition).up.setTotal(total + 1);
			}
			itemsAdapter.refresh();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		StateListenerHub.getInstance().removeListener(this);
	}

	/**
	 * Slides the hint up from 35 dp below its place over 800 ms, and HideAnimationListener then
	 * schedules the slide-out. Clearing refreshing makes later animated requests use start page -1
	 * until a pull sets it again.
	 */
	private void showNoUpdateHint(final TextView hint) {
		hint.setText("没有更新了，点我去找好玩的频道吧~");
		refreshing = false;
		hint.setVisibility(View.VISIBLE);
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                CommonUtils.dpToPx(35, getActivity()), 0);
		translateAnimation.setDuration(800);
		hint.startAnimation(translateAnimation);
		translateAnimation
				.setAnimationListener(new HideAnimationListener(this,hint));
	}

	private void hideHintAnimated(final TextView hint) {
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
				hint.getMeasuredHeight());
		translateAnimation.setDuration(800);
		hint.startAnimation(translateAnimation);
		translateAnimation.setAnimationListener(new HintHiddenListener(this, hint));
	}

	/**
	 * Shows the guide once per user. The "newtopics_frist" flag is set right after adding it, and
	 * the tag lookup prevents a second copy. commitAllowingStateLoss lets the commit run even
	 * after state is saved.
	 */
	private void showNewTopicsGuide() {
		SharedPreferences preferences = PrefsUtil.getPrefs(
                VenusApplication.getInstance(), "current_user");
		boolean checkSignin = preferences.getBoolean("newtopics_frist", false);
		if (!checkSignin) {
			FragmentManager fm = getActivity().getSupportFragmentManager();
			Fragment f = fm.findFragmentByTag("newtopics_guide");
			if (f == null) {
				FragmentTransaction ft = fm.beginTransaction();
				ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
				ft.add(
						R.id.newtopics_relative,
						Fragment.instantiate(
                                getActivity(),
								NewTopicsGuideFragment.class.getName(),
								null), "newtopics_guide");
				ft.commitAllowingStateLoss();
				PrefsUtil.putBooleanPref(preferences, "newtopics_frist",
						true);
			}
		}
	}

	@Override
	public void onAttached(TextView view) {
		showNoUpdateHint(view);

	}

	/**
	 * Hides the hint only when the list has items, then always opens ChannelActivity on item 2.
	 */
	@Override
	public void onDetached(TextView view) {
		if (!itemsAdapter.getItems().isEmpty()) {
			view.setVisibility(View.GONE);
		}
		android.content.Intent intent = new android.content.Intent(this
                .getActivity(), ChannelActivity.class);
		intent.putExtra("current_item", 2);
		startActivity(intent);

	}
}
