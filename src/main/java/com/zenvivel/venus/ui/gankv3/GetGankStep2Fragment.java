/*
 * A screen for answering a posted question by recording a voice reply, optionally adding one photo
 * and picking a vote option, then sending it to the server. The question arrives as JSON in the
 * "gank_data" argument and fills the header, the asker's voice bubble, an optional photo and the
 * vote rows. The progress bar's tag holds a RecordState that clicks and the RecordSession
 * callbacks (onSessionStart, onTimeout, onSessionEnd) move through INIT, RECORDING, RECORDEND,
 * PLAYING and PLAYEND. onSessionEnd sets voiceSeconds, and submit refuses to send while it is
 * negative. Three pulsing light animations and a bounce animation run only while the recording
 * flag is set.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivel.media.RecordSession;
import com.zenvivel.media.TimeoutListener;
import com.zenvivel.media.RecordCallback;
import com.zenvivel.media.TimeoutType;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.model.QuestionsAgainst;
import com.zenvivel.venus.model.QuestionsAgainst;
import com.zenvivel.venus.model.TopicsTpagainst;
import com.zenvivel.venus.model.TopicsTpagainst;
import com.zenvivel.venus.ui.gankv2.PhotoClickListener;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleListener;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.HDSimplePlayViewListener;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;
import com.zenvivel.venus.widget.circularbutton.RoundProgressBar;
import com.android.lib.app.HostActivity;
import com.android.lib.image.ImageLoader;
import com.android.lib.photo.PhotoPickCallback;
import com.android.lib.photo.PhotoPickCallback2;

import java.util.ArrayList;
import java.util.Random;

public class GetGankStep2Fragment extends BaseFragment implements View.OnClickListener, Animation.AnimationListener,
		PhotoPickCallback, PhotoPickCallback2, TimeoutListener, RecordCallback, HDSimplePlayViewListener, BubbleListener {
	/**
	 * Parsed from the "gank_data" argument in onActivityCreated; the view setup after the
	 * arguments block reads it unconditionally, so the fragment needs that argument.
	 */
	Common$Tps gankData;
	/**
	 * Shared recorder from the PlayerManager singleton; this fragment registers itself as its
	 * timeout listener and callback.
	 */
	protected RecordSession recorder = PlayerManager.getInstance().getRecorder();
	private RelativeLayout contentHolder;
	Handler handler = new Handler();
	private TextView syncChooseView;

	HDSimplePlayView playView;
	private ImageView gankerImage;
	RoundProgressBar progressBar;
	private TextView recordTimeView;
	private TextView talkView;
	ImageView recordButton;
	private ImageView deleteButton;
	boolean recordFinished = false;
	ImageView loadingView;
	private ImageView addImageView;
	private ImageView deleteImageView;
	private boolean timeLimitReached;
	protected boolean minTimeReached;
	private RelativeLayout contentLayout;
	private String photoPath;
	long recordStartTime;
	private boolean shareToFeed;
	protected Dialog dialog;
	int position;

	/**
	 * Posted on handler when a session starts and removed when it ends or pauses; onSessionEnd
	 * reads its elapsed seconds before resetting it.
	 */
	private RecordTimerRunnable timerTask = new RecordTimerRunnable(this);
	MenuItem postItem;
	int screenWidth;
	int screenHeight;
	// 邀请好友
	private HDPortrait friendPortrait;
	String friendAvatar;
	String friendName;

	String friendId;
	private boolean canShowToast = true;

	/**
	 * Progress ticks per second of audio: the bar max is progressScale times the time limit, so a
	 * 60 s cap gives a max of 600 and a 70 s cap gives 700.
	 */
	private int progressScale = 10;
	AudioManager audioManager = null;
	LinearLayout voteShowLayout;
	LinearLayout voteContainer;
	TextView voteShowView;
	ImageView light1View;
	ImageView light2View;
	ImageView light3View;
	AnimationSet light1Anim;
	AnimationSet light2Anim;
	AnimationSet light3Anim;

	ArrayList<TextView> voteViews = new ArrayList<TextView>();
	/**
	 * Length of the accepted take in seconds, or -1 when there is none; delete and a too-short
	 * take both set it back to -1.
	 */
	private int voiceSeconds = -1;
	private int voteCount;
	/**
	 * Seconds shown by setRecordTime. Playback starts only when this is above zero, and it sizes
	 * the playback ProgressThread.
	 */
	private int playSeconds = 0;
	RelativeLayout headerLayout;
	RelativeLayout headerBarLayout;
	/**
	 * Index into gankData.vote.vitem set by a vote row click; -1 means nothing is chosen yet.
	 */
	int selectedVote = -1;
	/**
	 * Reset to 0 when recording starts, and set to the bar's max when recording ends, playback
	 * stops or the take is deleted.
	 */
	int progress = 0;

	/**
	 * True from startAnimating until stopAnimating; onAnimationEnd only rebuilds the bounce while
	 * it holds.
	 */
	boolean recording;

	private HDVoice voiceLeft;

	private TextView titleView;

	private HDPortrait leftPortrait;

	private TextView nicknameView;

	private TranslateAnimation bounceAnim;
	
	private TranslateAnimation translateAnim;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.get_gank_step2, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

		Bundle args = getArguments();
		if (args != null) {
			position = args.getInt("postion");

			gankData = CommonUtils.fromJson(args.getString("gank_data"), Common$Tps.class);
			// Number of vote rows that initVoteItems inflates.
			voteCount = gankData.vote.vitem.size();
		}
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.layout_content);
		gankerImage = (ImageView) rootView.findViewById(R.id.ganker_image);
		syncChooseView = (TextView) findChildView(R.id.synchronous_get_gank_choose);
		
		titleView = (TextView) findChildView(R.id.item_title);
		leftPortrait = (HDPortrait) findChildView(R.id.item_icon_left);
		nicknameView = (TextView) findChildView(R.id.item_nickname);
		voiceLeft = (HDVoice) findChildView(R.id.item_voice_left);
		
		titleView.setText(gankData.question);
		nicknameView.setText(gankData.sentby.nickname);
		leftPortrait.setRankBadge(gankData.sentby.faceid, gankData.sentby.viptypeid);
		leftPortrait.loadImage(gankData.sentby.accountid, gankData.sentby.avatar, getHostState());
		
		voiceLeft.getBubbleView().setBubbleStyle(UserTagType.Green, BubbleSide.LEFT, gankData.voicetime, 0, gankData.sentby.vcolor);
		voiceLeft.getBubbleView().setVoiceSource(gankData.voice, true, gankData.id_);
		voiceLeft.getBubbleView().setOnClickListener(new RecordClickListener(this));
		voiceLeft.getBubbleView().setOnBubbleViewPlayListener(this);
		voiceLeft.getBubbleView().setMinimumHeight(CommonUtils.dpToPx(40, getActivity()));
		
		contentHolder = contentLayout;

		// Registered here and again when each recording starts, so a MAX_TIME or MIN_TIME timeout
		// always reaches this fragment.
		recorder.setTimeoutListener(this);
		
		syncChooseView.setOnClickListener(this);
		// Sharing to the feed starts on; the view's selected state and shareToFeed are toggled
		// together in onClick.
		syncChooseView.setSelected(true);
		shareToFeed = true;
		
		
		progressBar = (RoundProgressBar) findChildView(R.id.get_gank_roundProgressBar_id);
		progressBar.setOnClickListener(this);
		// The tag is the state machine that onClick switches on for the round button.
		progressBar.setTag(RecordState.INIT);

		// Built in code rather than inflated; it plays the recorded file back and reports start
		// and stop through onPlayStart and onPlayStop.
		playView = new HDSimplePlayView(getActivity());
		playView.setOnBubbleViewPlayListener(this);

		recordTimeView = (TextView) findChildView(R.id.get_gank_record_time);
		talkView = (TextView) findChildView(R.id.get_gank_talk);
		recordButton = (ImageView) findChildView(R.id.get_gank_record);
		deleteButton = (ImageView) findChildView(R.id.get_gank_delete);
		deleteButton.setOnClickListener(this);

		loadingView = (ImageView) findChildView(R.id.get_gank_loading);

		addImageView = (ImageView) findChildView(R.id.get_gank_add_img);
		addImageView.setOnClickListener(this);

		deleteImageView = (ImageView) findChildView(R.id.get_gank_delete_img);
		deleteImageView.setOnClickListener(this);

		// An empty photo string hides the image; otherwise it is loaded center-cropped with 20dp
		// corners, and a tap opens it through PhotoClickListener.
		if (gankData.photo.length() > 0) {
			gankerImage.setVisibility(View.VISIBLE);

			ImageLoader loader = new ImageLoader(getHostState());
			loader.load(gankData.photo).setScaleType(ImageView.ScaleType.CENTER_CROP)
					.setRadius(CommonUtils.dpToPx(20, getActivity()))
					.setPlaceholder(getResources().getDrawable(R.drawable.the_default_image_pic))
					.into(gankerImage);
			gankerImage.setOnClickListener(new PhotoClickListener(getActivity(), 
					gankData.photo));

		} else {
			gankerImage.setVisibility(View.GONE);
		}

		headerLayout = (RelativeLayout) findChildView(R.id.record_header_relative);
		headerBarLayout = (RelativeLayout) findChildView(R.id.record_header_bar_show_relative);
		voteShowLayout = (LinearLayout) findChildView(R.id.item_pk_vote_show);
		voteShowView = (TextView) findChildView(R.id.vote_show_item);
		voteShowLayout.setOnClickListener(new ToggleToTagsClickListener(this));
		light1View = (ImageView) findChildView(R.id.record_animation_light1);
		light2View = (ImageView) findChildView(R.id.record_animation_light2);
		light3View = (ImageView) findChildView(R.id.record_animation_light3);
		// Each light pulse lasts 2500 ms. This fragment listens to all three so that
		// onAnimationStart can stagger them.
		light1Anim = createLightAnimation(2500);
		light2Anim = createLightAnimation(2500);
		light1Anim.setAnimationListener(this);
		light2Anim.setAnimationListener(this);
		light3Anim = createLightAnimation(2500);
		light3Anim.setAnimationListener(this);
		voteContainer = (LinearLayout) findChildView(R.id.item_pk_vote);

		// Bit 1 of plugins marks a question with a vote. Without it, the vote summary is hidden
		// and the header shows at once.
		if ((gankData.plugins & 1) > 0) {
			initVoteItems();
		} else {
			voteShowLayout.setVisibility(View.GONE);
			headerLayout.setVisibility(View.VISIBLE);
			headerBarLayout.setVisibility(View.GONE);
		
		}

		// 获取屏幕大小
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * Inflates one row per vote item in list order, and passes the row's index to
	 * TagSelectClickListener so a click can set selectedVote to that position.
	 */
	private void initVoteItems() {
		voteContainer.setVisibility(View.VISIBLE);
		for (int i = 0; i < voteCount; i++) {
			View layout = LayoutInflater.from(getActivity()).inflate(
					R.layout.getgank_vote_item, null);
			TextView content = (TextView) layout
					.findViewById(R.id.vote_item);
			content.setText(gankData.vote.vitem.get(i).name);
			voteContainer.addView(layout);
			voteViews.add(content);
			layout.setOnClickListener(new TagSelectClickListener(this, i));
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only the animation and the timer pause here; the recorder keeps running, and onResume
		// restarts both while it is still recording.
		if (null != recorder && recorder.isRunning()) {
			stopAnimating();
			handler.removeCallbacks(timerTask);
		}
	}

	/**
	 * Clears every running animation, stops the timer and recorder and puts the button back in
	 * INIT; onDestroyView calls it so nothing keeps recording after the views go.
	 */
	public void resetState() {
		voteContainer.clearAnimation();
		voteShowLayout.clearAnimation();
		headerLayout.clearAnimation();
		headerBarLayout.clearAnimation();
		handler.removeCallbacks(timerTask);
		progressBar.setTag(RecordState.INIT);

		timerTask.reset();
		recorder.stop();
		stopAnimating();
		light1View.clearAnimation();
		light2View.clearAnimation();
		light3View.clearAnimation();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		resetState();
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		setHasOptionsMenu(true);
		((HostActivity) getActivity()).getTitleBar().setBackButtonVisible(true);
		((HostActivity) getActivity()).getTitleBar().setTitle("");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The single "发布" (post) action, shown in the bar at all times.
		postItem = menu.add(0, R.id.post_gank_success, 0, "发布");
		MenuItemCompat.setShowAsAction(postItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.post_gank_success:
			// Both flags are true here, so a menu tap takes the UploadGankTask path in submit.
			submit(true, true);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Checks run in order: no accepted take gives a toast, then a vote question with no vote gives
	 * a toast. If both flags are set it starts an UploadGankTask; otherwise it sends directly to
	 * one of two endpoints chosen by questiontype.
	 */
	public void submit(boolean postPagerFinish, boolean showProcessing) {

		if (getActivity() == null)
			return;
		int shared;
		if (voiceSeconds < 0) {
			CommonUtils.showToast(getActivity(), "您还没有录音");
		} else if ((gankData.plugins & 1) > 0 && selectedVote == -1) {
			CommonUtils.showToast(getActivity(), "您还没有选择投票");
		} else if (postPagerFinish && showProcessing) {
			VenusApplication app = VenusApplication.getInstance();
			new UploadGankTask(this, app,
					true);
		} else {
			// Type 1 posts to questions/against with the opponent's points. Any other type posts
			// to topics/tpagainst with the vote id and location.
			if (gankData.questiontype == 1) {
				ApiAsyncTask<QuestionsAgainst> task = new AgainstQuestionCallback(this, this);
				QuestionsAgainst.Input ch = new QuestionsAgainst.Input();
				ch.setQuestionid(gankData.id_);
				// The voice is the fixed record file path, the same one recorder.start writes to,
				// so a new take replaces the old one.
				ch.setVoice(AppConfig.getRecordFilePath(getActivity()));
				ch.setVoicetime(voiceSeconds);
				ch.setPoints(gankData.opponentpoints);
				// A null path (clearPhoto) and an empty path (delete button) both mean no photo is
				// sent.
				if (photoPath != null && !photoPath.equals("")) {
					ch.setPhoto(photoPath);
				}

				shared = shareToFeed ? 1 : 0;
				ch.setShared(shared);

				task.sendWithActivity("questions/against", ch, (BaseActivity) getActivity(),
						getString(R.string.sending_data));

			} else {
				ApiAsyncTask<TopicsTpagainst> task = new TopicsTpagainstCallback(this, this);
				TopicsTpagainst.Input ch = new TopicsTpagainst.Input();
				ch.setQuestionid(gankData.id_);
				ch.setVoice(AppConfig.getRecordFilePath(getActivity()));
				ch.setVoicetime(voiceSeconds);

				if (photoPath != null && !photoPath.equals("")) {
					ch.setPhoto(photoPath);
				}

				if (!"".equals("")) {
					ch.setPlatformlist("");
					ch.setSyncto("" + 2);
				} else {
					ch.setSyncto("" + 0);
				}

				// The earlier check in this method rejects selectedVote == -1 whenever bit 1 of
				// plugins is set, so the index here is a position in vote.vitem set by a vote item
				// click.
				if ((gankData.plugins & 1) > 0)
					ch.setRadiovoteid(gankData.vote.vitem.get(selectedVote).id_);

				shared = shareToFeed ? 1 : 0;
				ch.setShared(shared);
				// Location comes from the static channelInfo shared by all BaseFragment instances.
				ch.setLng("" + BaseFragment.channelInfo.lng);
				ch.setLat("" + BaseFragment.channelInfo.lat);
				ch.setCity(BaseFragment.channelInfo.location);

				task.sendWithActivity("topics/tpagainst", ch, activity, "抢杠中...");

				// Only this branch disables the post item once the request is sent, so a second
				// tap cannot send it again.
				postItem.setEnabled(false);
			}
		}
	}

	@Override
	public void onPhotosPicked(int fromRequestCode, ArrayList<String> photos) {
		// Only the first picked photo is kept; an empty or null list stores null.
		this.photoPath = (null != photos && photos.size() > 0) ? photos.get(0) : null;
		// Decoded downsampled to about 200x200 for the 45dp thumbnail, with 10dp top and left
		// margins; the delete-photo button then appears.
		Bitmap bitmap = CommonUtils.decodeSampledBitmap(photoPath, 200, 200);
		RelativeLayout.LayoutParams pram = (RelativeLayout.LayoutParams) addImageView.getLayoutParams();
		pram.height = CommonUtils.dpToPx(45, getActivity());
		pram.width = CommonUtils.dpToPx(45, getActivity());
		pram.setMargins(CommonUtils.dpToPx(10, getActivity()), CommonUtils.dpToPx(10, getActivity()), 0, 0);
		addImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addImageView.setLayoutParams(pram);
		addImageView.setImageBitmap(bitmap);
		deleteImageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void clearPhoto() {
		this.photoPath = null;
	}

	/**
	 * Spins the loading image two full turns (720 degrees) in one second around its own center.
	 */
	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		AnimationSet animationSet = new AnimationSet(true);

		RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		animationSet.addAnimation(rotate);

		loadingView.startAnimation(animationSet);
	}

	@Override
	public void onClick(View v) {
		// Every click is ignored while headerLayout is GONE; slideHeader makes it visible again.
		if (headerLayout.getVisibility() == View.GONE) {
			return;
		}
		switch (v.getId()) {
		case R.id.gank_step_about_bar:
			showInviteDialog();
			break;
		case R.id.synchronous_get_gank_choose:
			syncChooseView.setSelected(!syncChooseView.isSelected());
			if (syncChooseView.isSelected()) {
				CommonUtils.showToast(getActivity(), "小伙伴会在你的动态里看到该杠题");
				shareToFeed = true;
			} else {
				shareToFeed = false;
			}
			break;
		case R.id.get_gank_add_img:
			// A photo cannot be picked while recording; onPhotosPicked receives the result once
			// the callback is set.
			if (null != recorder && recorder.isRunning()) {
				CommonUtils.showToast(getActivity(), "请先停止录音");
				return;
			}
			// The picked photo comes back to onPhotosPicked.
			activity.setPhotoPickCallback(this);
			openPage(3);
			break;
		case R.id.get_gank_delete_img:
			// Stores an empty path and restores the add button to wrap_content with the add icon
			// and 10dp margins.
			this.photoPath = "";
			android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(CommonUtils.dpToPx(10, getActivity()), CommonUtils.dpToPx(10, getActivity()), 0, 0);
			addImageView.setLayoutParams(params);
			addImageView.setImageResource(R.drawable.addpic);
			deleteImageView.setVisibility(View.GONE);
			break;
		case R.id.get_gank_roundProgressBar_id:
			// 开始录音
			if (progressBar.getTag() == RecordState.INIT) {
				if (!recorder.isRunning()) {

					RecordingFlags.active = false;
					CommonUtils.logWithTag("gx_GetGankDialogFragment","!mRecorder.isRecording()");
					// Cleared so that only a MIN_TIME timeout from this new session can mark the
					// take long enough.
					minTimeReached = false;
					progress = 0;
					recorder.setMinTime(2000);
					if (getVenusApplication().getUserSession().vipTypeId == 5) {
						recorder.setMaxTime(70000);
						progressBar.setMax(progressScale * 70);
					} else {
						recorder.setMaxTime(60000);
						progressBar.setMax(progressScale * 60);
					}
					recorder.setTimeoutListener(this);
					recorder.setCallback(this);
					recorder.start(AppConfig.getRecordFilePath(getActivity()), 1, 8000, 1);

					ProgressThread countdown = new ProgressThread(this);
					countdown.start();
				}
			} else if (progressBar.getTag() == RecordState.RECORDING) {
				if (recorder.isRunning()) {
					stopAnimating();
					progressBar.setVisibility(View.INVISIBLE);
					CommonUtils.logWithTag("gx_GetGankDialogFragment","mRecorder.isRecording()");
					RecordingFlags.active = true;
					// 主动停止录音
					recorder.stop();
				}
			} else if (progressBar.getTag() == RecordState.RECORDEND
					|| progressBar.getTag() == RecordState.PLAYEND) {
				if (playSeconds > 0) {
					playView.resetPlayback();
					recordButton.setImageResource(R.drawable.common_stop);
					playView.play(AppConfig.getRecordFilePath(getActivity()), true, -1);
					playView.startPlayback();
					new ProgressThread(this, playSeconds * progressScale).start();
					progressBar.setTag(RecordState.PLAYING);
				}
			} else if (progressBar.getTag() == RecordState.PLAYING) {
				playView.stopPlayback();
				progress = progressBar.getMax();
				recordButton.setImageResource(R.drawable.common_begin);
				progressBar.setTag(RecordState.PLAYEND);
			}
			break;
		// Deleting resets the timer, time label, playback and tag to INIT, and sets voiceSeconds
		// to -1 so submit refuses until a new take.
		case R.id.get_gank_delete:
			timerTask.reset();
			progress = progressBar.getMax();
			setRecordTime(String.valueOf(0));
			recordTimeView.setVisibility(View.INVISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
			talkView.setText("重新录音");
			if (progressBar.getTag() == RecordState.PLAYING && null != playView) {
				playView.stopPlayback();
			}
			progressBar.setTag(RecordState.INIT);
			recordButton.setImageResource(R.drawable.common_mic);
			playSeconds = 0;
			voiceSeconds = -1;
			break;
		}

	}

	/**
	 * Shows the seconds with a trailing quote (for example "12\"") and stores the same value in
	 * playSeconds; the text must be a plain integer, or parseInt throws NumberFormatException.
	 */
	public void setRecordTime(String time) {
		if (null != recordTimeView) {
			recordTimeView.setVisibility(View.VISIBLE);
			recordTimeView.setText(time + "\"");
			playSeconds = Integer.parseInt(time);
		}
	}

	public void stopRecording() {
		recorder.stop();
		handler.removeCallbacks(timerTask);
	}

	/**
	 * The dialog is created through the host activity; it is shown only when one was created and
	 * is not already showing.
	 */
	public void showInviteDialog() {
		PopupConfig popupConfig = new PopupConfig();
		popupConfig.setPositiveText(getString(R.string.dialog_title));
		popupConfig.setNegativeText(getString(R.string.invite_gank_tips));
		popupConfig.setPositiveListener(new InviteFriendsClickListener(this));
		if (activity != null) {
			dialog = activity.showCommonDialog(popupConfig);
		}
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 14 carries the chosen friends as extras. An empty id becomes -1; any other id
		// must parse as an integer.
		case 14:// 邀请好友
			if (resultCode == Activity.RESULT_OK) {
				String names = data.getStringExtra("friends_nickname");
				String avatars = data.getStringExtra("friends_avatar");
				String ids = data.getStringExtra("friends_id");
				CommonUtils.log("result friends:" + getString(R.string.invite_) + avatars + ", ids:" + ids);
				friendId = ids;
				friendName = names;
				friendAvatar = avatars;

				if (names != null && avatars != null && ids != null) {
					showFriend(avatars, ids.equals("") ? -1 : Integer.valueOf(ids), names);
				}
			}
			break;
		default:
			break;
		}
	}

	public void showFriend(String avatars, int ids, String names) {
		this.friendPortrait.loadImage(ids, avatars, getHostState());
		this.nicknameView.setText(names);
	}
	
	/**
	 * The AudioManager is fetched on first use. With audioInAllEnabled, playback goes to the
	 * earpiece in call mode and the volume keys control the call stream; otherwise it uses the
	 * speakerphone in normal mode.
	 */
	private void configureAudioRoute() {
		if (null == audioManager) {
			audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		}
		if (getVenusApplication().getPushManager().audioInAllEnabled) {
			audioManager.setSpeakerphoneOn(false);
			audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
			getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
		} else {
			audioManager.setSpeakerphoneOn(true);
			audioManager.setMode(AudioManager.MODE_NORMAL);
		}
	}

	@Override
	public void onPlayStart(HDSimplePlayView playView) {
		configureAudioRoute();
	}

	@Override
	public void onPlayStop(HDSimplePlayView playView, int position, boolean completed) {
		// Undoes the call mode that configureAudioRoute set for earpiece playback, and moves
		// PLAYING to PLAYEND so the button shows play again.
		if (getVenusApplication().getPushManager().audioInAllEnabled && null != audioManager) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
		}
		if (progressBar.getTag() == RecordState.PLAYING) {
			progressBar.setTag(RecordState.PLAYEND);
			recordButton.setImageResource(R.drawable.common_begin);
		}
	}

	/** The asker's voice starts: its bar reads 停止. */
	@Override
	public void onBubbleSelected(HDBubbleView bubbleView) {
		((TextView) findChildView(R.id.item_voice_word)).setText("停止");
	}

	/** The asker's voice stops: its bar reads 播放. */
	@Override
	public void onBubbleUpdated(HDBubbleView bubbleView, int value, boolean flag) {
		((TextView) findChildView(R.id.item_voice_word)).setText("播放");
	}

	@Override
	public void onSessionStart(RecordSession session) {
		// Stops any playback tagged "bubble", such as the asker's voice, so it does not play
		// during recording.
		PlayerManager.getInstance().stopByTag("bubble");
		recordFinished = false;
		talkView.setText(R.string.end_click);
		handler.post(timerTask);

		// Stored at the start, while the shown seconds come from timerTask.
		recordStartTime = System.currentTimeMillis();

		progressBar.setTag(RecordState.RECORDING);
		startAnimating();
	}

	/**
	 * Ends a recording. If the max time was hit, the timer's count is replaced by the limit itself
	 * (70 s for vipTypeId 5, else 60 s), so voiceSeconds matches the cap. The tag moves to
	 * RECORDEND only when the minimum time was reached; a too-short take shows a toast and goes
	 * back to INIT.
	 */
	@Override
	public void onSessionEnd(RecordSession session, int duration) {
		// The bar is filled and the spinner shown before the state is decided;
		// ShowProgressRunnable runs one second later.
		progress = progressBar.getMax();
		showLoading();
		// The loading spinner is shown first; ShowProgressRunnable runs one second later.
		handler.postDelayed(new ShowProgressRunnable(this), 1000);
		recordFinished = true;
		int elpsedSeconds = timerTask.getElapsedSeconds();
		stopAnimating();
		if (timeLimitReached) {
			if (getVenusApplication().getUserSession().vipTypeId == 5) {
				elpsedSeconds = 70;
			} else {
				elpsedSeconds = 60;
			}
			timeLimitReached = false;
		}
		// Example: a 1 s take never got MIN_TIME, so voiceSeconds becomes -1; a take that hit the
		// 60 s cap keeps 60.
		voiceSeconds = minTimeReached ? elpsedSeconds : -1;
		if (!minTimeReached) {
			// The reset to INIT happens only inside this check, so when the activity is gone or
			// canShowToast is false, the tag keeps its previous value.
			if (getActivity() != null && !getActivity().isFinishing() && canShowToast) {
				Toast toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				ImageView iv = new ImageView(getActivity());
				iv.setImageResource(R.drawable.speakstate_none);
				toast.setView(iv);
				toast.show();

				talkView.setText("点击重录");
				timerTask.reset();
				this.recordTimeView.setText("");
				progressBar.setTag(RecordState.INIT);
			}
		} else {
			talkView.setText("点击播放");
			recordButton.setImageResource(R.drawable.common_begin);
			progressBar.setTag(RecordState.RECORDEND);
			deleteButton.setVisibility(View.VISIBLE);

			timerTask.reset();
		}
		// Removed last so that no further tick runs after the reset.
		handler.removeCallbacks(timerTask);

	}

	/**
	 * MAX_TIME sets the flag before stopping, so that onSessionEnd, which reads and clears it, can
	 * replace the count with the cap. MIN_TIME fires once the 2000 ms minimum has passed.
	 */
	@Override
	public void onTimeout(TimeoutType type) {
		switch (type) {
		case MAX_TIME:
			timeLimitReached = true;
			recorder.stop();
			break;
		case MIN_TIME:
			minTimeReached = true;
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != recorder && recorder.isRunning()) {
			startAnimating();
			handler.post(timerTask);
		}
	}

	/**
	 * Slides the header vertically by fractions of its own height over 800 ms and keeps the end
	 * position; FadeChainAnimationListener receives the target offset.
	 */
	public void slideHeader(float fromY, float toY) {
		headerLayout.setVisibility(View.VISIBLE);
		TranslateAnimation anim = createTranslateAnimation(0, 0, fromY, toY, 800, 0, true);
		headerLayout.startAnimation(anim);
		anim.setAnimationListener(new FadeChainAnimationListener(this, toY));
	}

	public AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha, int duration,
			boolean fillAfter) {
		AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		alpha.setDuration(duration);
		alpha.setFillAfter(fillAfter);
		return alpha;
	}

	/**
	 * All four deltas are RELATIVE_TO_SELF, so 1.0 means the view's full width or height. The
	 * result is also kept in translateAnim.
	 */
	TranslateAnimation createTranslateAnimation(float fromXDelta, float toXDeltaParam,
			float fromYDelta, float toYDelta, int duration, int repeat, boolean fillAfter) {
		translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXDelta,
				Animation.RELATIVE_TO_SELF, toXDeltaParam, Animation.RELATIVE_TO_SELF, fromYDelta,
				Animation.RELATIVE_TO_SELF, toYDelta);
		translateAnim.setFillAfter(fillAfter);
		translateAnim.setDuration(duration);
		translateAnim.setRepeatCount(repeat);
		return translateAnim;
	}

	/**
	 * Sets the recording flag, whitens the ring, and starts only the first light; the other two
	 * follow through onAnimationStart.
	 */
	public void startAnimating() {
		recording = true;
		progressBar.setCircleColor(Color.WHITE);
		light1View.startAnimation(light1Anim);
		bounceLight();
	}

	/**
	 * Builds a 300 ms hop from y=48 px up by a random 0 to 47 px that reverses once; for example,
	 * an offset of 20 moves to y=28 and back. A new one is built each time while recording.
	 */
	public void bounceLight() {
		Random r = new Random();
		int offset = r.nextInt(48);
		bounceAnim = new TranslateAnimation(0, 0, 48, 48 - offset);
		bounceAnim.setAnimationListener(this);
		bounceAnim.setFillAfter(true);
		bounceAnim.setRepeatCount(1);
		bounceAnim.setRepeatMode(Animation.REVERSE);
		bounceAnim.setDuration(300);
	}

	public void stopAnimating() {
		progressBar.setCircleColor(getResources().getColor(R.color.roundprogresspar));
		recording = false;
	}

	/**
	 * Each light's start posts a runnable 833 ms later, about a third of the 2500 ms pulse, so
	 * three pulses stay staggered by roughly equal gaps.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		if (animation == light1Anim) {
			light1View.postDelayed(new StartAnimXRunnable(this), 833);
		} else if (animation == light2Anim) {
			light2View.postDelayed(new StartAnimYRunnable(this), 833);
		} else if (animation == light3Anim) {
			light3View.postDelayed(new StartAnimWRunnable(this), 833);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the bounce animation triggers a rebuild, and only while recording, so the hop stops
		// once stopAnimating clears the flag.
		if (recording && animation != light1Anim && animation != light2Anim && animation == bounceAnim) {
			bounceLight();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * Grows the light 2.5 times about its center while fading it from opaque to clear, and keeps
	 * the final frame. Each child keeps its own interpolator because the set is built with false.
	 */
	private AnimationSet createLightAnimation(int duration) {
		AnimationSet lightAnim = new AnimationSet(false);
		ScaleAnimation scaleAnim = new ScaleAnimation(1, 2.5f, 1, 2.5f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
		alphaAnim.setDuration(duration);
		scaleAnim.setDuration(duration);
		lightAnim.addAnimation(scaleAnim);
		lightAnim.addAnimation(alphaAnim);
		lightAnim.setFillAfter(true);
		return lightAnim;

	}

}
