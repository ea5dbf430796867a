/*
 * Drives the screen for composing and publishing a voice question. The user records a clip through
 * the shared recorder and can play it back. They also pick a channel and can add a photo, a tag,
 * PK vote options, an invited friend and sync toggles before publishing. The progress bar's tag
 * holds the record state (INIT, RECORDING, RECORDEND or PLAYEND, PLAYING). onClick, the recorder
 * callbacks onSessionStart, onTimeout and onSessionEnd, and onPlayStop move that state forward.
 * Both submit methods read the shared fields (recordSeconds, channelId, p2pId, pluginMode,
 * photoPath) and the toggle views' tag and content description to build the request. The intent's
 * sendFrom extra decides whether channels are fetched, and its sendType extra decides which submit
 * path the publish menu takes.
 */
package com.zenvivel.venus.ui.gankv3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.image.ImageLoader;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.media.RecordCallback;
import com.zenvivel.media.RecordSession;
import com.zenvivel.media.TimeoutListener;
import com.zenvivel.media.TimeoutType;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.FmUgetasklist;
import com.zenvivel.venus.model.FmUgetasklist;
import com.zenvivel.venus.model.FmUgetasklist;
import com.zenvivel.venus.model.SubjectsAsk;
import com.zenvivel.venus.model.SubjectsAsk;
import com.zenvivel.venus.model.TopicsTpask;
import com.zenvivel.venus.model.TopicsTpask;
import com.zenvivel.venus.socket.BundleListener;
import com.zenvivel.venus.socket.SocketCallbackHub;
import com.zenvivel.venus.ui.channelv2.ChannelRecommendMoreActivity;
import com.zenvivel.venus.ui.channelv2.ChooseChannelFragment;
import com.zenvivel.venus.ui.gank.InviteFriendsActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.circularbutton.RoundProgressBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;

/**
 * One activity acts as click, animation, recorder-timeout, recorder-session, socket-bundle and
 * guide listener, so each of those callbacks must tell its sources apart by view id, animation
 * identity or enum value.
 */
@SuppressLint(value = { "UseSparseArrays", "CommitPrefEdits", "NewApi" })
public class SendGankActivity extends BaseActivity implements OnClickListener,
		AnimationListener, TimeoutListener, RecordCallback, BundleListener,
		GankGuideListener {

	// Set true only by the recorder's MIN_TIME timeout, which fires after the 2000 ms minimum, and
	// cleared on each new start. onSessionEnd keeps the clip only when this is true and otherwise
	// discards it.
	protected boolean tooShort;
	// Holds whichever common dialog confirmExit or finishGuide showed last; each call replaces it.
	protected Dialog dialog;
	private TextView talkText;
	private TextView recordTimeText;
	private TextView sinaWeiboText;
	private TextView qqWeiboText;
	private TextView yuegangValueText;

	// Three ring views that play the scale-and-fade pulse while recording.
	ImageView light1, light2, light3;
	AnimationSet light1Animation, light2Animation, light3Animation;

	// True from configureAudioRoute until resetCircleColor. onResume restarts the recording
	// animation when it is set, and onAnimationEnd only rebuilds the float animation while it is
	// set.
	boolean isAnimating;

	// Rebuilt by createFloatAnimation with a fresh random offset each time it ends while
	// isAnimating holds.
	private TranslateAnimation floatAnimation;

	/**
	 * 频道列表的容器
	 */
	private LinearLayout channelLayout;

	// 指引是否显示的标识
	private SharedPreferences prefs;

	FmUgetasklist.FmUgetasklistData fmData;

	// The invited friend's id. Both 0 and -1 mean no friend to updateAtFriend and
	// startInviteFriends, but the isp2p flag in the submit paths is 0 only for 0.
	private int p2pId;
	private String friendNickname;
	private String friendAvatar;

	// Created in onCreateOptionsMenu. submitTopic disables it once a request is sent, so repeat
	// taps cannot post twice.
	MenuItem publishMenuItem;

	private TextView tagValueText;

	/**
	 * 添加PK投票的入口
	 */
	private TextView addPkText;
	// Wall-clock start of the current recording, stamped in onSessionStart.
	long recordStartMillis;
	long lastTickMillis;
	private ImageView recordButton;
	private ImageView deleteButton;
	private ImageView albumButton;
	private ImageView imageView;
	private ImageView bgDeleteButton;
	ImageView loadingView;
	ImageView hintView;
	private ImageView yuegangButton;
	private ImageView openTagButton;
	RoundProgressBar progressBar;
	// Must be true for onSessionEnd to show the discard toast and put the UI back to INIT after a
	// clip is rejected.
	private boolean showErrorToast = true;
	// Set by the MAX_TIME timeout. onSessionEnd then reports the full limit (60 or 70 seconds)
	// instead of the timer reading, and clears the flag.
	private boolean maxTimeReached;
	private HDSimplePlayView playView;
	Dialog bindDialog;
	private EditText editText;
	private String photoPath;

	// Shared recorder session from the PlayerManager singleton. This activity re-registers its
	// timeout listener and callback before every start, because another screen may have claimed
	// them.
	protected RecordSession recorder = PlayerManager.getInstance()
			.getRecorder();
	// Set false in onSessionStart and true in onSessionEnd.
	boolean isRecording = false;
	// Posted on handler when a session starts and removed when it ends or the activity stops.
	// onSessionEnd reads its elapsed seconds before calling reset.
	private RecordTimerRunnable2 timerTask = new RecordTimerRunnable2(this);
	Handler handler = new Handler();
	// Length sent as voicetime. -1 means there is no usable recording, and both submit paths
	// refuse anything below 0. Only a kept clip in onSessionEnd sets it to a real count.
	protected int recordSeconds = -1;
	/** 记录录音时间 */
	private int recordedSeconds = 0;
	/** 记录录音时间的比例因子 */
	private int secondsFactor = 10;
	/** 频道id */
	int channelId = -1;
	/** 提问频道的id */
	int subjectFmId = -1;
	/** 提问类型 */
	public static String sendTypeKey = "send_gank_type";
	/** 提问来源 */
	public static String sendFromKey = "send_gank_from";
	/** 提问类型 */
	private int sendType = -1;

	/** 记录添加的频道 */
	public List<Common.FmInfo> channelInfos = new ArrayList<Common.FmInfo>();

	/** 记录添加的频道图标 */
	List<View> channelViews = new ArrayList<View>();
	/** 频道点击监听事件 */
	OnClickListener channelClickListener = new ChannelClickListener2(this);

	/** 输入框焦点监听 */
	OnFocusChangeListener hintFocusListener = new HintClearFocusListener(this);
	/** 录音按钮长按监听 */
	OnLongClickListener longClickListener = new ShowOnLongClickListener(this);

	/** PK投票道具标志 */
	private int pluginMode = 0;
	// PK选项的控件id
	int[] pkTextIds = { R.id.send_gank_pk_one, R.id.send_gank_pk_two,
			R.id.send_gank_pk_three, R.id.send_gank_pk_four };
	// When true, finishGuide shows the invite tip dialog first instead of opening the friend
	// picker directly.
	boolean needBindDialog = true;
	// Set to 0 when recording starts and to the bar's max whenever recording or playback ends, is
	// stopped or is deleted.
	int playedDuration = 0;
	// Inflates the sendgank layout that onCreateContent looks up its views in.
	@Override
	protected void createContentView() {
		super.createContentView();

		setContentView(R.layout.sendgank);

	}

	// Replaces the action bar title with a tappable "cancel" label. Its container carries the id
	// actionbar_home_title so onClick routes it to confirmExit. Then looks up and wires every
	// view, builds the three pulse animations, reads the launch extras and shows the guide on
	// first run.
	@Override
	protected void onCreateContent() {
		super.onCreateContent();
		ActionBar actionBarHelper = getSupportActionBar();
		actionBarHelper.setDisplayHomeAsUpEnabled(false);
		actionBarHelper.setDisplayShowTitleEnabled(false);
		actionBarHelper.setDisplayShowHomeEnabled(false);
		actionBarHelper.setDisplayShowCustomEnabled(true);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		TextView textView = new TextView(this);
		layout.setId(R.id.actionbar_home_title);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		textView.setLayoutParams(layoutParams);
		textView.setPadding(CommonUtils.dpToPx(10, this), 0,
				CommonUtils.dpToPx(10, this), 0);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(16);
		textView.setText("取消");

		// layoutParams is the same object the text view already holds, so setting gravity after
		// setLayoutParams still takes effect at the next layout pass.
		layoutParams.gravity = Gravity.CENTER;

		layout.addView(textView);
		layout.setOnClickListener(this);
		getSupportActionBar().setCustomView(layout);

		light1 = (ImageView) findViewById(R.id.record_animation_light1);
		light2 = (ImageView) findViewById(R.id.record_animation_light2);
		light3 = (ImageView) findViewById(R.id.record_animation_light3);

		deleteButton = (ImageView) findViewById(R.id.send_gank_delete);
		deleteButton.setOnClickListener(this);
		/** 录音的按钮（播放按钮） */
		recordButton = (ImageView) findViewById(R.id.send_gank_record);
		talkText = (TextView) findViewById(R.id.send_gank_talk);
		yuegangButton = (ImageView) findViewById(R.id.send_gank_yuegang);
		yuegangButton.setOnClickListener(this);

		recordTimeText = (TextView) findViewById(R.id.send_gank_record_time);

		progressBar = (RoundProgressBar) findViewById(R.id.send_gank_roundProgressBar_id);

		albumButton = (ImageView) findViewById(R.id.send_gank_album);
		albumButton.setOnClickListener(this);

		imageView = (ImageView) findViewById(R.id.send_gank_image);
		imageView.setOnClickListener(this);
		bgDeleteButton = (ImageView) findViewById(R.id.send_gank_bg_delete);
		bgDeleteButton.setOnClickListener(this);

		loadingView = (ImageView) findViewById(R.id.send_gank_loading);

		progressBar.setOnClickListener(this);
		// onClick compares this tag by identity against the RecordState3 constants, so it must
		// always hold one of those constants.
		progressBar.setTag(RecordState3.INIT);
		progressBar.setOnLongClickListener(longClickListener);

		playView = new HDSimplePlayView(this); // 创建播放View
		playView.setOnBubbleViewPlayListener(this); // 设置播放/停止播放监听
		playView.setOnClickListener(this);

		qqWeiboText = (TextView) findViewById(R.id.send_gank_qq_weibo);
		qqWeiboText.setOnClickListener(this);
		// A sync toggle counts as on only when the tag is "T" and the content description is
		// "CHECK"; both start as off here.
		qqWeiboText.setTag("F");
		qqWeiboText.setContentDescription("UNCHECK");

		sinaWeiboText = (TextView) findViewById(R.id.send_gank_sina_weibo);
		sinaWeiboText.setOnClickListener(this);
		sinaWeiboText.setTag("F");
		sinaWeiboText.setContentDescription("UNCHECK");

		editText = (EditText) findViewById(R.id.send_gank_edit);
		editText.setOnFocusChangeListener(hintFocusListener);

		openTagButton = (ImageView) findViewById(R.id.send_gank_open_tag);
		openTagButton.setOnClickListener(this);
		hintView = (ImageView) findViewById(R.id.send_gank_hint);

		channelLayout = (LinearLayout) findViewById(R.id.send_gank_channel_layout);

		// 三个光圈的渐变动画
		light1Animation = createPulseAnimation(2500);
		// Each ring grows from 1× to 2.5× and fades to transparent over 2500 ms. The activity
		// listens to every ring so onAnimationStart can stagger the next one.
		light2Animation = createPulseAnimation(2500);
		light1Animation.setAnimationListener(this);
		light2Animation.setAnimationListener(this);

		light3Animation = createPulseAnimation(2500);
		light3Animation.setAnimationListener(this);

		// at某个好友
		// addPkText显示PK
		yuegangValueText = (TextView) findViewById(R.id.send_gank_yuegang_value);
		tagValueText = (TextView) findViewById(R.id.send_gank_tag_value);

		addPkText = (TextView) findViewById(R.id.send_gank_add_pk);
		addPkText.setOnClickListener(this);

		// -1 when the extra is absent, which is the only case that fetches the channel list.
		subjectFmId = getIntent().getIntExtra(sendFromKey, -1);
		if (subjectFmId == -1) {
			// 获取频道
			loadChannels();
		}
		sendType = getIntent().getIntExtra(sendTypeKey, -1);
		findViewById(R.id.send_gank_pk_delete).setOnClickListener(this);
		// 首次进入时显示指引
		prefs = getSharedPreferences(GankGuideFragment.GUIDE_TAG, MODE_PRIVATE);
		// The flag defaults to true, so the guide appears on the first launch. It is committed as
		// false at once so later launches skip the guide. The PK entry stays hidden until
		// onGuideDismiss brings it back.
		if (prefs.getBoolean(GankGuideFragment.GUIDE_TAG_KEY, true)) {
			// 隐藏添加PK入口
			addPkText.setVisibility(View.GONE);
			// 显示指引
			showGuideFragment();
			// 写入标识
			prefs.edit().putBoolean(GankGuideFragment.GUIDE_TAG_KEY, false)
					.commit();
		}

		findViewById(R.id.send_gank_layout_top).setOnClickListener(this);
		findViewById(R.id.send_gank_pk_layout).setOnClickListener(this);
	}

	// Requests the channel list from "fm/ugetasklist" with start page -1; UgetasklistCallback
	// receives the reply.
	private void loadChannels() {
		ApiAsyncTask<FmUgetasklist> asyncTask = new UgetasklistCallback(this,
				this);
		FmUgetasklist.Input input = new FmUgetasklist.Input();
		input.setStartpage(-1);
		asyncTask.send("fm/ugetasklist", input);
	}

	@SuppressLint("InflateParams")
	void addChannels(boolean scrollBarPosition, List<Common.FmInfo> result) {
		// Cleared so that its indices match channelInfos once the loop below rebuilds it.
		channelViews.clear();
		findViewById(R.id.send_gank_channel_title).setVisibility(View.VISIBLE);

		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.rightMargin = CommonUtils.dpToPx(8, this);
		if (scrollBarPosition) {
			channelInfos.addAll(result);
		} else {
			Iterator<Common.FmInfo> it = channelInfos.iterator();
			while (it.hasNext()) {
				Common.FmInfo info = it.next();
				if (info.id_ == result.get(0).id_) {
					it.remove();
				}
			}

			if (channelInfos.size() >= 7) {
				channelInfos.remove(channelInfos.size() - 1);
			}
			channelInfos.add(0, result.get(0));
			channelLayout.removeAllViews();
		}

		for (int i = 0; i < channelInfos.size(); i++) {
			Common.FmInfo info = channelInfos.get(i);
			// 动态的组装
			View view = getLayoutInflater().inflate(R.layout.channel_list_layout,
					null);
			ChannelItemHolder holder = new ChannelItemHolder(this, view);

			// The channel id travels as text on the image view that the shared
			// channelClickListener receives.
			holder.image.setContentDescription(String.valueOf(info.id_));
			ImageLoader imageLoader = new ImageLoader(getImageLoader());
			imageLoader.load(info.icon)
					.listener(new BackgroundImageListener(this, holder))
					.mode(3)
					.into(holder.image);

			holder.label.setText(info.title);
			holder.image.setOnClickListener(channelClickListener);

			holder.view.setLayoutParams(layoutParams);
			channelViews.add(holder.image);
			channelLayout.addView(holder.view);
		}
		// Appended after the channel items so the "more" button always sits last in the strip.
		addMoreChannelButton();

		// 新添加的频道默认选中
		if (!scrollBarPosition) {
			// Clicking the first image runs channelClickListener on the newly moved-in channel, as
			// if the user had tapped it.
			channelViews.get(0).performClick();
		}
	}

	@SuppressLint("InflateParams")
	final void addMoreChannelButton() {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// 动态加载更多频道
		View view = getLayoutInflater().inflate(R.layout.channel_list_layout,
				null);
		ChannelItemHolder holder = new ChannelItemHolder(this, view);
		holder.label.setText("更多频道");
		holder.image.setBackgroundResource(R.drawable.common_channel_more);
		holder.image.setContentDescription("more");
		holder.image.setOnClickListener(this);

		holder.view.setLayoutParams(layoutParams);
		channelLayout.addView(holder.view);
	}

	// Shows the loading view spinning 720° about its centre over 1000 ms, matching the 1000 ms
	// delay onSessionEnd uses before posting ShowPlayButtonRunnable.
	private void startLoadingAnimation() {
		loadingView.setVisibility(View.VISIBLE);

		AnimationSet animationSet = new AnimationSet(true);
		RotateAnimation rotateAnimation = new RotateAnimation(0, 720,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(1000);
		animationSet.addAnimation(rotateAnimation);

		loadingView.startAnimation(animationSet);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {

		case R.id.actionbar_home_title:
			confirmExit();
			break;

		// 更多频道
		case R.id.channel_list_img:
			if (isRecordingNow()) {
				CommonUtils.showToast(this, "请先停止录音");
			} else {
				Intent intent = new Intent(SendGankActivity.this, ChannelRecommendMoreActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt(ChannelRecommendMoreActivity.EXTRA_VIEW_ALL_RECOMMEND, 3);
				intent.putExtra(ChannelRecommendMoreActivity.EXTRA_BUNDLE_TAG, bundle);
				startActivityForResult(intent, 126);
			}
			break;

		case R.id.send_gank_roundProgressBar_id:
			// From INIT this sets a 2000 ms minimum and a 70000 ms maximum for vipTypeId 5, or
			// 60000 ms otherwise. The bar max becomes 700 or 600 ticks to match, then recording
			// and the progress thread start. The tag moves to RECORDING only in onSessionStart.
			if (progressBar.getTag() == RecordState3.INIT) {
				if (!recorder.isRunning()) {
					hintView.setVisibility(View.INVISIBLE);
					// The shared stop flag is cleared before starting and set again when the user
					// stops, so other code can tell a manual stop apart.
					RecordingFlags.stopped = false;
					CommonUtils.logWithTag("gx_GetGankDialogFragment", "!mRecorder.isRecording()");
					// 录音未处于启动状态
					tooShort = false;
					playedDuration = 0;
					recorder.setMinTime(2000);
					if (getVenusApplication().getUserSession().vipTypeId == 5) {
						recorder.setMaxTime(70000);
						progressBar.setMax(secondsFactor * 70);
					} else {
						recorder.setMaxTime(60000);
						progressBar.setMax(secondsFactor * 60);
					}

					recorder.setTimeoutListener(this);
					recorder.setCallback(this);
					recorder.start(AppConfig.getRecordFilePath(this), 1, 8000, 1);
					new ProgressThread3(this).start();

				}
			} else if (progressBar.getTag() == RecordState3.RECORDING) {
				// 录音状态处于录音中状态
				if (recorder.isRunning()) {
					resetCircleColor();
					progressBar.setVisibility(View.INVISIBLE);
					CommonUtils.logWithTag("gx_GetGankDialogFragment",
							"mRecorder.isRecording()");
					RecordingFlags.stopped = true;
					recorder.stop();

				}
			} else if (progressBar.getTag() == RecordState3.RECORDEND // 录音结束状态
					|| progressBar.getTag() == RecordState3.PLAYEND) {// 播放结束状态
				// Playback needs a positive length from setRecordTime. The progress thread gets
				// total ticks, e.g. 12 s gives 120, and any other player is stopped first so only
				// one clip plays.
				if (recordedSeconds > 0) {
					HDSimplePlayView.stopOthers();
					recordButton.setImageResource(R.drawable.common_stop);
					playView.setVoice(AppConfig.getRecordFilePath(this), true, -1);
					playView.play();
					new ProgressThread3(this, recordedSeconds * secondsFactor)
							.start();
					progressBar.setTag(RecordState3.PLAYING);
				}
			} else if (progressBar.getTag() == RecordState3.PLAYING) {// 播放中
				// Manual stop sets the state to PLAYEND directly, so a later onPlayStop for this
				// play finds no PLAYING tag and changes nothing.
				HDSimplePlayView.stopPlaying();

				recordButton.setImageResource(R.drawable.common_begin);
				playedDuration = progressBar.getMax();
				progressBar.setTag(RecordState3.PLAYEND);
			}
			break;
		// Discards the clip. The timer and label are cleared, the state goes back to INIT, and
		// recordSeconds returns to -1 so publishing requires a new recording.
		case R.id.send_gank_delete:
			timerTask.reset();
			playedDuration = progressBar.getMax();
			setRecordTime(String.valueOf(0));
			recordTimeText.setVisibility(View.INVISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
			talkText.setText("重新录音");
			// 正在播放时先停止播放
			if (progressBar.getTag() == RecordState3.PLAYING) {
				if (playView != null) {
					HDSimplePlayView.stopPlaying();
				}
			}
			progressBar.setTag(RecordState3.INIT);
			recordButton.setImageResource(R.drawable.common_mic);
			recordedSeconds = 0;
			recordSeconds = -1;
			break;
		case R.id.send_gank_layout_top:
			editText.requestFocus();
			showKeyboard(editText);
			break;
		// Registering for socket bundles lets onBundle receive the labels the tag dialog sends
		// back; mode 1 opens it in PK layout.
		case R.id.send_gank_add_pk:
		case R.id.send_gank_pk_layout:
			SocketCallbackHub.getInstance().addListener(this);
			openTagDialog(1);
			break;
		// Hides the PK box, restores the add entry and clears both the fragment's static labels
		// and the four slots. pluginMode is left unchanged.
		case R.id.send_gank_pk_delete:
			addPkText.setVisibility(View.VISIBLE);
			findViewById(R.id.send_gank_pk_layout).setVisibility(View.GONE);
			clearPkData();
			for (int i = 0; i < pkTextIds.length; i++) {
				((TextView) findViewById(pkTextIds[i])).setText("");
			}
			break;
		case R.id.send_gank_image:
			// Opens a full preview of the chosen photo using its local path behind a fixed prefix.
			showPhoto("http://hdlocal" + photoPath);

			break;
		// Clearing photoPath makes both submit paths leave the photo out.
		case R.id.send_gank_bg_delete:
			imageView.setVisibility(View.GONE);
			bgDeleteButton.setVisibility(View.GONE);
			photoPath = null;
			albumButton.setImageResource(R.drawable.com_fagang_picture_g2);
			break;
		// 添加照片
		case R.id.send_gank_album:
			if (isRecordingNow()) {
				CommonUtils.showToast(this, "请先停止录音");
			} else {
				pickPhoto(3);
			}
			break;
		case R.id.send_gank_yuegang:
			if (isRecordingNow()) {
				CommonUtils.showToast(this, "请先停止录音");
			} else {
				// Inviting a friend needs at least 500 points on the account; otherwise only a
				// toast is shown.
				if (getAccount().points >= 500) {
					finishGuide();
				} else {
					CommonUtils.showToast(this, "剩余分贝不足");
				}

			}
			break;
		// 标签
		case R.id.send_gank_open_tag:
			openTagDialog(0);
			break;
		// 同步到微博
		case R.id.send_gank_sina_weibo:
			// 12 and 13 pick the platform here and are also the request codes onActivityResult
			// handles for binding results.
			bindPlatform(12);
			break;
		case R.id.send_gank_qq_weibo:
			bindPlatform(13);
			break;
		}
	}

	// Refused while recording. Sets the fragment's static layoutMode before showing, then reuses
	// the fragment already added under "opentag" when there is one, so its state survives
	// reopening.
	private void openTagDialog(int type) {
		if (isRecordingNow()) {
			CommonUtils.showToast(this, "请先停止录音");
		} else {
			AddGankLabelDialogFragment fragment = (AddGankLabelDialogFragment) getSupportFragmentManager().findFragmentByTag(
					"opentag");
			AddGankLabelDialogFragment.layoutMode = type;

			if (fragment != null && fragment.isAdded()) {
				getSupportFragmentManager().beginTransaction().show(fragment).commit();
			} else {
				fragment = new AddGankLabelDialogFragment(tagValueText,
						openTagButton);
				fragment.show(getSupportFragmentManager().beginTransaction(), "opentag");
			}
		}
	}

	/**
	 * 接收pk的内容
	 */
	@Override
	public void onBundle(Bundle data) {
		ArrayList<String> pkLabels = data
				.getStringArrayList("pk_label");
		String[] pkArray = new String[] { "A.", "B.", "C.", "D." };
		if (pkLabels != null && pkLabels.size() > 0) {// 标签列表不为空
			pluginMode = 1;// 当Pk数据不为空是pk的逻辑
			addPkText.setVisibility(View.GONE);
			findViewById(R.id.send_gank_pk_layout).setVisibility(View.VISIBLE);
			for (int i = 0; i < pkTextIds.length; i++) {// 把pk的view清空
				((TextView) findViewById(pkTextIds[i])).setText("");
			}
			for (int i = 0; i < pkLabels.size(); i++) {//封装数据
				findViewById(pkTextIds[i]).setVisibility(View.VISIBLE);
				((TextView) findViewById(pkTextIds[i])).setText(pkLabels.get(i)
						.equals("继续添加") ? pkLabels.get(i) : pkArray[i]
						+ pkLabels.get(i));
				((TextView) findViewById(pkTextIds[i]))
				.setTextColor(pkLabels.get(i).equals("继续添加") ? getResources()
						.getColor(R.color.g1) : getResources().getColor(
						R.color.pink));
			}
		}
	}

	/**
	 * 重写按下事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed. After confirmExit, onRecommendSelected also stops the recorder and
		// animations even if the user stays on the dialog.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			confirmExit();
			onRecommendSelected();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// The labels live in static fields of the dialog fragment, so they outlive this screen unless
	// reset here.
	private void clearPkData() {
		AddGankLabelDialogFragment.pkLabelOne = "";
		AddGankLabelDialogFragment.pkLabelTwo = "";
		AddGankLabelDialogFragment.pkLabelThree = "";
		AddGankLabelDialogFragment.pkLabelFour = "";
	}

	/**
	 * 确认退出对话框
	 */
	private void confirmExit() {
		SocketCallbackHub.getInstance().removeListener(this);
		clearPkData();
		onGankSelected();
		if (editText.getText().length() > 0 || recorder.isRunning()) {
			PopupConfig popupConfig = new PopupConfig();
			popupConfig.setMessage("您确定要放弃编辑吗？");
			popupConfig.setPositiveListener(new CancelClickListener2(this));
			dialog = showCommonDialog(popupConfig);
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
		} else {
			finish();
		}

	}

	/** 邀请好友约杠，需要时先弹出提示框 */
	public void finishGuide() {
		if (needBindDialog) {
			PopupConfig cfg1 = new PopupConfig();
			cfg1.setMessage(getString(R.string.invite_gank_tips));
			cfg1.setPositiveListener(new StopClickListener(this));
			if (this != null)
				dialog = showCommonDialog(cfg1);

			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
		} else {
			startInviteFriends();
		}
	}

	// Passes the current friend as extras only when each value is usable (id not 0 or -1,
	// non-empty strings), then opens the picker with request 14. The local friend is cleared and
	// the @ label hidden until the picker's result restores them.
	final void startInviteFriends() {
		Intent intent = new Intent(this, InviteFriendsActivity.class);
		if (p2pId != 0 && p2pId != -1) {
			intent.putExtra("friends_id", "" + p2pId);
		}
		if (friendNickname != null && !"".equals(friendNickname)) {
			intent.putExtra("friends_nickname",
					friendNickname);
		}
		if (friendAvatar != null && !"".equals(friendAvatar)) {
			intent.putExtra("friends_avatar", friendAvatar);
		}
		intent.putExtra("invite_type", 1);

		startActivityForResult(intent,
				14);
		resetInviteData();
		updateAtFriend(p2pId, friendNickname, friendAvatar);
	}

	private void resetInviteData() {
		p2pId = 0;
		friendNickname = null;
		friendAvatar = null;
	}

	// Shows "@nickname" and the active icon only when the id is neither 0 nor -1 and both nickname
	// and avatar are non-empty; any gap hides the label.
	public void updateAtFriend(int friendsId, String friendsNickname,
			String friendAvatar) {
		if (friendsId != 0 && friendsId != -1
				&& (friendsNickname != null && !"".equals(friendsNickname))
				&& (friendAvatar != null && !"".equals(friendAvatar))) {
			yuegangValueText.setVisibility(View.VISIBLE);
			yuegangValueText.setText("@" + friendsNickname);
			yuegangButton.setImageResource(R.drawable.com_fagang_aite_g1);
		} else {
			yuegangValueText.setText("");
			yuegangValueText.setVisibility(View.GONE);
			yuegangButton.setImageResource(R.drawable.com_fagang_aite_g2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			switch (requestCode) {
			// 新浪微博绑定返回值
			case 12:
				if (resultCode == RESULT_OK && data != null) {
					Bundle bundle = data.getExtras();
					int sinaResult = bundle.getInt("return");
					if (sinaResult == 1) {
						Drawable drawable = getResources().getDrawable(
								R.drawable.voice_xinlang);
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
								drawable.getIntrinsicWidth());
						Drawable sina_color = getResources().getDrawable(
								R.drawable.com_fagang_sina_color);
						sina_color.setBounds(0, 0,
								sina_color.getMinimumWidth(),
								sina_color.getMinimumHeight());
						sinaWeiboText.setCompoundDrawables(sina_color, null,
								null, null);
						sinaWeiboText.setTag("T");
						sinaWeiboText.setContentDescription("CHECK");
						// Stored in UserProfile, so later toggles of this switch in bindPlatform
						// check it without prompting to bind again.
						userProfile.platformBindings.weiboBound = true;
					}

				}
				break;
			case 13:
				if (resultCode == RESULT_OK && data != null) {
					Bundle bundle = data.getExtras();
					int tencentResult = bundle.getInt("return");
					// 授权成功回调
					if (tencentResult == 1) {
						Drawable drawable = getResources().getDrawable(
								R.drawable.voice_tengxun);
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
								drawable.getIntrinsicWidth());
						Drawable qq_color = getResources().getDrawable(
								R.drawable.com_fagang_tengxun_color);
						qq_color.setBounds(0, 0, qq_color.getMinimumWidth(),
								qq_color.getMinimumHeight());
						qqWeiboText.setCompoundDrawables(qq_color, null, null,
								null);
						qqWeiboText.setTag("T");
						qqWeiboText.setContentDescription("CHECK");
						userProfile.platformBindings.tQqBound = true;
					}
				}
				break;
			case 14:
				if (resultCode == RESULT_OK) {
					String nickname = data
							.getStringExtra("friends_nickname");
					String avatar = data
							.getStringExtra("friends_avatar");
					String id = data
							.getStringExtra("friends_id");
					// 邀请好友的id
					p2pId = !id.equals("") ? Integer.valueOf(id) : -1;
					friendNickname = nickname;
					friendAvatar = avatar;
					updateAtFriend(p2pId, friendNickname, friendAvatar);
				}

				break;
			case 126:
				if (resultCode == RESULT_OK && data != null) {
					int selectedchannelId = data.getIntExtra(
							"gankchannelId", -1);
					String icon = data
							.getStringExtra("gankchannelIcon");
					String title = data
							.getStringExtra("gankchannelTitle");
					channelId = selectedchannelId;
					Common.FmInfo common$FmInfo = new Common.FmInfo();
					common$FmInfo.setId_(channelId);
					common$FmInfo.setIcon(icon);
					common$FmInfo.setTitle(title);
					List<Common.FmInfo> recommends = new ArrayList<Common.FmInfo>();
					recommends.add(common$FmInfo);
					// Passing false makes addChannels move this channel to the front, trim the
					// strip and click it, so it becomes the selected channel.
					addChannels(false, recommends);
				}
				break;
			}
		}
	}

	@Override
	public void onImagesSelected(int requestCode, ArrayList<String> pathList) {
		super.onImagesSelected(requestCode, pathList);
		String path = pathList == null || pathList.size() <= 0 ? null
				: pathList.get(0);
		photoPath = path;
		imageView.setVisibility(View.VISIBLE);
		Bitmap bitmap = CommonUtils.decodeSampledBitmap(path, 60, 60);
		imageView.setScaleType(ScaleType.CENTER_CROP);
		imageView.setImageBitmap(bitmap);
		imageView.setVisibility(View.VISIBLE);
		albumButton.setImageResource(R.drawable.com_fagang_picture_g1);
		bgDeleteButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPlayStop(HDSimplePlayView bubbleView, int duration,
			boolean isPlayEnd) {
		super.onPlayStop(bubbleView, duration, isPlayEnd);
		if (progressBar.getTag() == RecordState3.PLAYING) {
			progressBar.setTag(RecordState3.PLAYEND);
			recordButton.setImageResource(R.drawable.common_begin);
		}
	}

	@Override
	public void onTimeout(TimeoutType type) {
		switch (type) {
		case MAX_TIME:
			maxTimeReached = true;
			recorder.stop();
			break;
		case MIN_TIME:
			tooShort = true;
			break;
		}
	}

	/**
	 * 录音开始时在这里开始计时
	 */
	@Override
	public void onSessionStart(RecordSession session) {
		isRecording = false;
		talkText.setText(R.string.end_click);
		handler.post(timerTask);
		recordStartMillis = System.currentTimeMillis();
		progressBar.setTag(RecordState3.RECORDING);
		configureAudioRoute();
	}

	/**
	 * 返回时停止录音
	 */
	@Override
	protected void navigateUp() {
		onRecommendSelected();
		super.navigateUp();
	}

	@Override
	public void onSessionEnd(RecordSession session, int length) {
		playedDuration = progressBar.getMax();
		startLoadingAnimation(); // 启动loading动画
		handler.postDelayed(new ShowPlayButtonRunnable(this), 1000); // 延迟切换按钮
		isRecording = true;
		int seconds = timerTask.getElapsedSeconds();
		resetCircleColor();
		if (maxTimeReached) {
			seconds = (getVenusApplication().getUserSession().vipTypeId == 5 ? 70
					: 60);
			maxTimeReached = false;
		}
		recordSeconds = tooShort ? seconds : -1;
		if (tooShort) {
			talkText.setText("点击播放");
			recordButton.setImageResource(R.drawable.common_begin);
			progressBar.setTag(RecordState3.RECORDEND);
			deleteButton.setVisibility(View.VISIBLE);
			timerTask.reset();
		} else {
			if (this != null && !isFinishing() && showErrorToast) {
				Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				ImageView view = new ImageView(this);
				view.setImageResource(R.drawable.speakstate_none);
				toast.setView(view);
				toast.show();
				recordTimeText.setText("");
				talkText.setText("点击重录");
				recordButton.setImageResource(R.drawable.common_mic);
				timerTask.reset();
				playedDuration = progressBar.getMax();
				progressBar.setTag(RecordState3.INIT);
			}
		}
		handler.removeCallbacks(timerTask);
	}

	/**
	 * 录音时间设置
	 */
	public void setRecordTime(String length) {
		if (recordTimeText == null)
			return;
		recordTimeText.setVisibility(View.VISIBLE);
		recordTimeText.setText(length + "\"");
		recordedSeconds = Integer.parseInt(length);
	}

	/**
	 * 停止录音和计时
	 */
	public void onNewsSelected() {
		recorder.stop();
		handler.removeCallbacks(timerTask);
	}

	/**
	 * 切换微博同步状态，未绑定时提示绑定
	 * 
	 * @param type
	 */
	private void bindPlatform(final int type) {
		PopupConfig cfg = new PopupConfig();
		cfg.setTitle("提示");
		cfg.setNegativeText("取消");
		cfg.setPositiveText("绑定");
		if (type == 12) {
			if (sinaWeiboText.getContentDescription().equals("CHECK")) {
				Drawable sina_gray = getResources().getDrawable(
						R.drawable.com_fagang_sina_gray);
				sina_gray.setBounds(0, 0, sina_gray.getMinimumWidth(),
						sina_gray.getMinimumHeight());
				sinaWeiboText.setCompoundDrawables(sina_gray, null, null, null);
				sinaWeiboText.setTag("F");
				sinaWeiboText.setContentDescription("UNCHECK");
			} else if (sinaWeiboText.getContentDescription().equals("UNCHECK")) {
				if (userProfile.platformBindings.weiboBound) {
					Drawable drawable = getResources().getDrawable(
							R.drawable.com_fagang_sina_color);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					sinaWeiboText.setCompoundDrawables(drawable, null, null,
							null);
					sinaWeiboText.setTag("T");
					sinaWeiboText.setContentDescription("CHECK");
				} else {
					cfg.setMessage("您尚未绑定新浪微博，是否立即绑定新浪微博？");
					cfg.setNegativeListener(new CancelAnimationClickListener(this));
					cfg.setPositiveListener(new WeiboLoginClickListener(this));
					if (this != null)
						bindDialog = showCommonDialog(cfg);
					if (bindDialog != null && !bindDialog.isShowing()) {
						bindDialog.show();
					}
				}
			}
		} else {
			if (qqWeiboText.getContentDescription().equals("CHECK")) {
				Drawable qq_gray = getResources().getDrawable(
						R.drawable.com_fagang_tengxun_gray);
				qq_gray.setBounds(0, 0, qq_gray.getMinimumWidth(),
						qq_gray.getMinimumHeight());
				qqWeiboText.setCompoundDrawables(qq_gray, null, null, null);
				qqWeiboText.setTag("F");
				qqWeiboText.setContentDescription("UNCHECK");
			} else if (qqWeiboText.getContentDescription().equals("UNCHECK")) {
				if (userProfile.platformBindings.tQqBound) {
					Drawable drawably = getResources().getDrawable(
							R.drawable.com_fagang_tengxun_color);
					drawably.setBounds(0, 0, drawably.getMinimumWidth(),
							drawably.getMinimumHeight());
					qqWeiboText.setCompoundDrawables(drawably, null, null, null);
					qqWeiboText.setTag("T");
					qqWeiboText.setContentDescription("CHECK");
				} else {
					cfg.setMessage("您尚未绑定腾迅微博，是否立即绑定腾迅微博？");
					cfg.setNegativeListener(new CancelClickListener(this));
					cfg.setPositiveListener(new QqLoginClickListener(this));
					if (this != null)
						bindDialog = showCommonDialog(cfg);
					if (bindDialog != null && !bindDialog.isShowing()) {
						bindDialog.show();
					}
				}
			}
		}
	}

	// 重置发杠的数据
	final void resetState() {
		recordSeconds = -1;
		p2pId = 0;
		photoPath = null;
		friendNickname = null;
		friendAvatar = null;
		clearPkData();
		ChooseChannelFragment.selectedChannelId = -1;
	}

	/**
	 * 创建发布菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		publishMenuItem = menu.add(0, R.id.send_gank_new_menu, 0, "发布");
		MenuItemCompat.setShowAsAction(publishMenuItem,
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * 点击发布
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menu) {
		switch (menu.getItemId()) {
		case R.id.send_gank_new_menu:
			if (sendType == -1) {
				submitTopic(true, true);
			} else if (sendType == 1) {
				submitSubject();
			}
			MenuItemCompat.setShowAsAction(publishMenuItem,
					MenuItem.SHOW_AS_ACTION_ALWAYS);
			break;
		}

		return true;
	}

	// With both flags true, this only constructs a SendResultCallback. Otherwise it validates in
	// order: non-empty text, display width of at least 3, not recording, recordSeconds ≥ 0, then a
	// channel. The first failure shows a toast and nothing is sent.
	void submitTopic(boolean isFreeFishing, boolean checkSession) {
		if (isFreeFishing && checkSession) {
			new SendResultCallback(this, VenusApplication.getInstance(), true);
		} else {
			ApiAsyncTask<TopicsTpask> asyncTask = new PostGankCallback(this,
					this);
			TopicsTpask.Input input = new TopicsTpask.Input();
			if ("".equals(editText.getText().toString())) {
				CommonUtils.showToast(this, "杠题标题不能为空");
			} else if (CommonUtils.getDisplayWidth(editText.getText()
					.toString().toString()) < 3) {
				CommonUtils.showToast(this, "输入字符不能少于3个字符");
			}
			else if (recorder != null && recorder.isRunning()) {
				CommonUtils.showToast(this, "正在录音中...");
			} else if (recordSeconds < 0) {
				CommonUtils.showToast(this, "您还没有录音");
			} else {
				// A fixed subjectFmId overrides the channel strip; without one, a chosen channelId
				// is required.
				if (subjectFmId == -1) {
					if (channelId >= 0) {
						input.setFmid(channelId);
					} else {
						CommonUtils.showToast(this, "您还没有选择频道");
						return;
					}
				} else {
					input.setFmid(subjectFmId);
				}
				input.setQuestion(editText.getText().toString());
				JSONArray jsonArray = new JSONArray();

				// A tag wrapped in # is unwrapped, e.g. "#music#" becomes "music"; anything else,
				// including an empty string, is sent as one element.
				String labelString = tagValueText.getText().toString().trim();

				// 标签两端的#去掉
				if (!(labelString.indexOf("#") == 0 && labelString
						.lastIndexOf("#") == labelString.length() - 1)) {
					jsonArray.put(labelString);
				} else {
					labelString = labelString.substring(1, labelString.length() - 1);
					jsonArray.put(labelString);
				}

				input.setTag(jsonArray.toString());
				// 语音相关

				input.setVoice(AppConfig.getRecordFilePath(this));
				input.setVoicetime(recordSeconds);

				if (photoPath != null && !photoPath.equals("")) {
					input.setPhoto(photoPath);
				}
				input.setBkimg("-1");
				// 同步到微博
				String pString = "";
				// Both toggles on gives "WEIBO,T_QQ" with syncto "2"; none on leaves platformlist
				// unset and syncto "0".
				if (sinaWeiboText.getTag().toString().equals("T")
						&& sinaWeiboText.getContentDescription().equals("CHECK")) {// 如果新浪微博被选中
					pString += "WEIBO";
				}
				if (qqWeiboText.getTag().toString().equals("T")
						&& qqWeiboText.getContentDescription().equals("CHECK")) {
					if (pString.equals("")) {
						pString += "T_QQ";
					} else {
						pString += ("," + "T_QQ");
					}
				}
				if (!pString.equals("")) {
					input.setPlatformlist(pString);
					input.setSyncto("2");
				} else {
					input.setSyncto("0");
				}
				// 道具相关数据
				input.setPlugins(pluginMode);
				if (pluginMode == 1) {// 有PK投票道具
					JSONArray accounts = new JSONArray();

					for (int i = 0; i < pkTextIds.length; i++) {
						String pkText = ((TextView) findViewById(pkTextIds[i]))
								.getText().toString().trim();
						if (!pkText.equals("") && !pkText.equals("继续添加")) {
							// substring(2) drops the two-character "A." to "D." prefix onBundle
							// added, so "B.yes" is sent as "yes".
							accounts.put(pkText.substring(2, pkText.length()));
						}
					}
					input.setRadiovotes(accounts.toString());
				}

				input.setP2pid(p2pId);
				// isp2p is 0 only when p2pId is 0.
				input.setIsp2p(p2pId == 0 ? 0 : 1);
				input.setLng(userProfile.lng + "");
				input.setLat(userProfile.lat + "");
				input.setCity(userProfile.location);
				asyncTask.sendWithActivity(
						"topics/tpask", input, this,
						"正在发杠...");
				publishMenuItem.setEnabled(false);
			}
		}
	}

	// 获取缓存的背景图路径
	public static String getBackgroundPath(Context context, String prefix) {
		SharedPreferences sp = context.getSharedPreferences("sp_gank_back",
				Context.MODE_PRIVATE);
		return sp.getString("bkpath", "0") + prefix;
	}

	// 隐藏软键盘
	public void onGankSelected() {
		InputMethodManager manager = ((InputMethodManager) getSystemService(
				this.INPUT_METHOD_SERVICE));
		if (manager != null && getCurrentFocus() != null
				&& getCurrentFocus().getWindowToken() != null)
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 显示软键盘
	 * 
	 * @param view
	 */
	private void showKeyboard(EditText view) {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(this.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isAnimating) {
			configureAudioRoute();
		}
		reportVoiceListens();
	}

	/**
	 * 停止录音、计时和动画
	 */
	public void onRecommendSelected() {
		progressBar.setTag(RecordState3.INIT);
		timerTask.reset();
		recorder.stop();
		resetCircleColor();
		light1.clearAnimation();
		light2.clearAnimation();
		light3.clearAnimation();
	}

	// Writes voiceHeight into the voice area's layout params; -1 equals MATCH_PARENT in Android
	// layout params.
	public void reportVoiceListens() {
		// 设置录音区域的高度
		((RelativeLayout.LayoutParams) findViewById(R.id.send_gank_layout_voice)
				.getLayoutParams()).height = voiceHeight;
	}

	private int voiceHeight = -1;

	// 开始录音动画
	public void configureAudioRoute() {

		isAnimating = true;
		progressBar.setCircleColor(Color.WHITE);// 控制颜色
		light1.startAnimation(light1Animation);

		createFloatAnimation();

	}

	// Picks a random 0 to 47 and floats from y 48 up to 48 minus it. For example, 20 gives 48 to
	// 28, played forward then reversed once at 300 ms per leg.
	public void createFloatAnimation() {
		int random = new Random().nextInt(48);
		floatAnimation = new TranslateAnimation(0, 0, 48, 48 - random);
		floatAnimation.setAnimationListener(this);
		floatAnimation.setFillAfter(true);

		floatAnimation.setRepeatCount(1);
		floatAnimation.setRepeatMode(TranslateAnimation.REVERSE);
		floatAnimation.setDuration(300);

	}

	// Restores the idle circle colour and clears isAnimating, which stops the float rebuild in
	// onAnimationEnd.
	public void resetCircleColor() {
		progressBar.setCircleColor(getResources().getColor(
				R.color.roundprogresspar));
		isAnimating = false;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (animation == light1Animation) {
			light1.postDelayed(new ShowAnimationRunnable(this), 833);
		} else if (animation == light2Animation) {
			light2.postDelayed(new ShowSecondAnimationRunnable(this), 833);
		} else if (animation == light3Animation) {
			light3.postDelayed(new ShowThirdAnimationRunnable(this), 833);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (isAnimating) {

			if (animation == light1Animation) {

			} else if (animation == light2Animation) {

			} else if (animation == floatAnimation) {
				createFloatAnimation();
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * 放大并渐隐的光圈动画
	 * @param duration
	 * @return
	 */
	private AnimationSet createPulseAnimation(int duration) {

		AnimationSet animationSet = new AnimationSet(false);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 2.5f, 1f, 2.5f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
		alphaAnimation.setDuration(duration);
		scaleAnimation.setDuration(duration);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setFillAfter(true);

		return animationSet;

	}

	@Override
	protected void onStop() {
		super.onStop();
		handler.removeCallbacks(timerTask);
	}

	// Uses the same checks as submitTopic except that channelId is always required. It adds the
	// subject and category ids from the intent (-1 if absent) and the session's points, and sends
	// no tag, location or background. The request goes to "subjects/ask" behind a progress
	// indicator.
	private void submitSubject() {
		ApiAsyncTask<SubjectsAsk> asyncTask = new PostLeisureGankCallback(
				this, this);
		SubjectsAsk.Input input = new SubjectsAsk.Input();
		if ("".equals(editText.getText().toString())) {
			CommonUtils.showToast(this, "杠题标题不能为空");
		} else if (CommonUtils.getDisplayWidth(editText.getText().toString()
				.toString()) < 3) {
			CommonUtils.showToast(this, "输入字符不能少于3个字符");
		}
		else if (recorder != null && recorder.isRunning()) {
			CommonUtils.showToast(this, "正在录音中...");
		} else if (recordSeconds < 0) {
			CommonUtils.showToast(this, "您还没有录音");
		} else if (channelId < 0) {
			CommonUtils.showToast(this, "您还没有选择频道");
		} else {
			Intent intent = getIntent();
			if (intent != null) {
				input.setSubjectid(intent.getIntExtra("subject_id", -1));
				input.setCategoryid(intent.getIntExtra("subject_category_id",
						-1));
			}
			input.setQuestion(editText.getText().toString());
			input.setFmid(channelId);

			// 语音的请求
			input.setVoice(AppConfig.getRecordFilePath(this));
			input.setVoicetime(recordSeconds);
			input.setPoints(getVenusApplication().getUserSession().points);

			if (photoPath != null && !photoPath.equals("")) {
				input.setPhoto(photoPath);
			}

			// 同步到微博
			String pString = "";
			if (sinaWeiboText.getTag().toString().equals("T")
					&& sinaWeiboText.getContentDescription().equals("CHECK")) {// 如果新浪微博被选中
				pString += "WEIBO";
			}
			if (qqWeiboText.getTag().toString().equals("T")
					&& qqWeiboText.getContentDescription().equals("CHECK")) {
				if (pString.equals("")) {
					pString += "T_QQ";
				} else {
					pString += ("," + "T_QQ");
				}
			}
			if (!pString.equals("")) {
				input.setPlatformlist(pString);
				input.setSyncto("2");
			} else {
				input.setSyncto("0");
			}
			// 道具相关数据
			input.setPlugins(pluginMode);
			if (pluginMode == 1) {// 有PK投票道具
				JSONArray accounts = new JSONArray();
				for (int i = 0; i < pkTextIds.length; i++) {
					String pkText = ((TextView) findViewById(pkTextIds[i]))
							.getText().toString().trim();
					if (!pkText.equals("") && !pkText.equals("继续添加")) {
						accounts.put(pkText.substring(2, pkText.length()));
					}
				}
				input.setRadiovotes(accounts.toString());
			}

			input.setP2pid(p2pId);
			input.setIsp2p(p2pId == 0 ? 0 : 1);
			asyncTask.send("subjects/ask", input);
			showProgress(getString(R.string.posting_gank));
		}
	}

	// True only while a recorder exists and is running; every action that must wait for recording
	// to stop uses this check.
	private boolean isRecordingNow() {
		return recorder != null && recorder.isRunning();
	}

	// Adds the guide over the whole content with fades and puts it on the back stack, so back pops
	// it like a dialog.
	public void showGuideFragment() {
		Fragment fragment = Fragment.instantiate(this, GankGuideFragment.class.getName(),
				null);
		getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
						android.R.anim.fade_in, android.R.anim.fade_out)
				.add(android.R.id.content, fragment,
				GankGuideFragment.class.getName())
				.addToBackStack((String) null).commit();
	}

	@Override
	public void onGuideDismiss() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(GankGuideFragment.class.getName());
		if (fragment != null) {
			// remove guide fragment
			getSupportFragmentManager().beginTransaction().remove(fragment).commit();
		}
		addPkText.setVisibility(View.VISIBLE);
	}
}
