/*
 * Runs the tree-hole screen, where the user records short voice posts, sends reactions and watches
 * playback effects over a scaled tree image. Each resume fetches the user's remaining counts from
 * "treehole/myinfo" into myInfo, which the click handler uses to gate posting and buying. A
 * recording flows from onSessionStart through the recorder's timeout callbacks into onSessionEnd,
 * which keeps the file and duration only if the minimum length was reached, then slides in the
 * finish panel whose send button posts them to "treehole/create". The playback callbacks toggle
 * the shared playing flag, which makes back, proposal and create clicks ask for a stop
 * confirmation first.
 */
package com.zenvivel.venus.ui.treehole;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivel.media.AudioPlayer;
import com.zenvivel.media.PlaybackListener;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.media.PlaySession;
import com.zenvivel.media.RecordCallback;
import com.zenvivel.media.RecordSession;
import com.zenvivel.media.TimeoutListener;
import com.zenvivel.media.TimeoutType;
import com.zenvivel.media.VoiceRecorder;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.DialogConfig;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.TreeholeCreate;
import com.zenvivel.venus.model.TreeholeFind;
import com.zenvivel.venus.model.TreeholeMyinfo;
import com.zenvivel.venus.model.TreeholeRecover;
import com.zenvivel.venus.model.TreeholeSendface;
import com.zenvivel.venus.ui.gank.ReportGankActivity;
import com.zenvivel.venus.ui.gankv2.RecordAnimationFragment;
import com.zenvivel.venus.ui.settings.FeedbackActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

/**
 * 树洞界面
 */
public class TreeHoleActivity extends BaseActivity implements PlaybackListener, TimeoutListener, RecordCallback {

	private LinearLayout recordFinishLayout;
	private TextView knockNumView;
	private TextView createView;
	private HDVoice voiceView;
	private ImageView leafView1;

	ImageView hollowView;
	ImageView tipView;
	ImageView leafView2;
	ImageView leafView3;
	LinearLayout faceLayout;
	TextView recordBar;
	RelativeLayout recordLayout;
	Dialog tipDialog;
	TextView dialogTitle;
	TextView dialogContent;
	TextView dialogBtn1;
	TextView dialogBtn2;
	GestureDetector gestureDetector;
	TreeholeMyinfo.TreeholeMyinfoData myInfo;
	/**
	 * Id of the post being shown; report only opens when it is positive, and sendFace sends it as
	 * the target of a reaction.
	 */
	int commentId;
	/**
	 * Duration of the last accepted recording, set in onSessionEnd and sent with createTreehole.
	 */
	int voiceTime;
	/**
	 * Set true only by the MIN_TIME timeout; onSessionEnd reads it to choose between the too-short
	 * toast and keeping the recording.
	 */
	boolean longEnough;
	AudioPlayer player;
	/**
	 * True from onPlaybackStart until onPlaybackStop; while true, back, proposal and create clicks
	 * show a stop confirmation instead of acting.
	 */
	boolean playing;
	/**
	 * Delay in milliseconds before RefreshHintRunnable runs after playback stops; reset to 5000 on
	 * every playback start and set to 0 by finish before it stops the player.
	 */
	int resumeDelay;
	protected Dialog popupDialog;
	/**
	 * Set true when a find request is sent.
	 */
	boolean finding = false;
	/**
	 * Tag of the last accepted record session, sent as the voice of a new post.
	 */
	private String voiceFile;

	private SharedPreferences prefs = null;

	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener(this);

	VoiceRecorder voiceSession;

	Handler handler;

	/**
	 * Loaded from preferences in initView; when true, the first playback swaps the guide image and
	 * clears it, so the swap happens once.
	 */
	private boolean firstEnter;

	/**
	 * Posted on recordBar at each session start after its counter is reset, and removed at session
	 * end so it cannot outlive the recording.
	 */
	private SpeakCounterRunnable hideSpeakTask;

	/**
	 * The recorder comes from the PlayerManager singleton at construction, so it exists before
	 * initView and onClick test isRecording; the Handler binds to the thread that builds the
	 * activity.
	 */
	public TreeHoleActivity() {
		voiceSession = (VoiceRecorder) PlayerManager.getInstance().getRecorder();
		handler = new Handler();
		playing = false;
		resumeDelay = 5000;
		firstEnter = false;
		hideSpeakTask = new SpeakCounterRunnable(this);
	}

	/**
	 * Sizes are scaled from a 640 by 960 reference layout, multiplying before dividing so integer
	 * math keeps precision; with a 1080 by 1920 screen the hole is 324*1080/640 = 546 wide,
	 * 546*372/324 = 626 high, 424 from the top and 337 from the left.
	 */
	@Override
	protected void initView() {
		getTitleBar().hide();
		prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		// 洞口
		hollowView = (ImageView) findViewById(R.id.treehold_hollow);
		RelativeLayout.LayoutParams hollowViewParams = (RelativeLayout.LayoutParams) hollowView.getLayoutParams();
		hollowViewParams.width = 324 * screenWidth / 640;
		hollowViewParams.height = hollowViewParams.width * 372 / 324;
		hollowViewParams.topMargin = screenHeight * 212 / 960;
		hollowViewParams.leftMargin = 200 * screenWidth / 640;
		hollowView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 触碰事件
		gestureDetector = new GestureDetector(this, gestureListener);
		// The gesture detector must exist before this listener, which is handed the activity, can
		// receive touches on the overlay view.
		findViewById(R.id.double_click_view).setOnTouchListener(new TouchForwardListener(this));
		// 意见建议
		ImageView proposalView = (ImageView) findViewById(R.id.treehold_proposal);
		RelativeLayout.LayoutParams proposalViewParams = (RelativeLayout.LayoutParams) proposalView.getLayoutParams();
		proposalViewParams.topMargin = 640 * screenHeight / 960;
		proposalViewParams.leftMargin = 514 * screenWidth / 640;
		hollowView.requestLayout();
		// Must run before the tip and record bar are used below, because those fields are only
		// assigned here.
		bindViews();
		// 引导提示
		firstEnter = prefs.getBoolean("treeholefristenter", true);
		if (firstEnter) {
			tipView.setVisibility(View.VISIBLE);
			showTipDialog(0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("treeholefristenter", false);
			edit.commit();
		} else {
			tipView.setVisibility(View.GONE);
		}
		prefs.getString("record_method", null);
		recordBar.setText("点击说话");
		recordBar.setOnTouchListener(new RecordTouchListener(this));
	}

	@Override
	protected void onResume() {
		// Reloaded on every resume, so counts changed on other screens such as the shop show up on
		// return.
		loadMyInfo();
		super.onResume();
	}

	private void bindViews() {
		recordLayout = (RelativeLayout) findViewById(R.id.record_layout);
		recordFinishLayout = (LinearLayout) findViewById(R.id.tree_hole_record_finish);
		recordBar = (TextView) findViewById(R.id.record_bar);
		voiceView = (HDVoice) findViewById(R.id.record_voice);
		faceLayout = (LinearLayout) findViewById(R.id.tree_hole_face);
		leafView1 = (ImageView) findViewById(R.id.anim_leaf1);
		leafView2 = (ImageView) findViewById(R.id.anim_leaf2);
		leafView3 = (ImageView) findViewById(R.id.anim_leaf3);
		knockNumView = (TextView) findViewById(R.id.knock_num);
		createView = (TextView) findViewById(R.id.treehold_create);
		tipView = (ImageView) findViewById(R.id.treehold_tip);
	}

	/**
	 * 加载自己的信息
	 */
	private void loadMyInfo() {
		ApiAsyncTask<TreeholeMyinfo> task = new MyInfoCallback(this, this);
		task.send("treehole/myinfo", new TreeholeMyinfo.Input());
	}

	/**
	 * 刷新次数信息
	 */
	final void refreshKnockInfo() {
		// Does nothing until myInfo has loaded; remainnum is the knock count label and remainsend
		// the remaining posts.
		if (myInfo != null) {
			knockNumView.setText("敲击：" + myInfo.remainnum);
			createView.setText(String.valueOf(myInfo.remainsend));
		}
	}

	/**
	 * 触碰树洞
	 */
	final void findTreehole() {
		// The flag is raised before the request is sent.
		finding = true;
		ApiAsyncTask<TreeholeFind> task = new FindCallback(this, this);
		task.send("treehole/find", new TreeholeFind.Input());
	}

	/**
	 * 播放叶子飘落动画
	 */
	final void playLeafAnimation() {
		// Android keeps drawing a view while its animation runs even when it is invisible, so the
		// leaf shows for the fall and disappears when it ends.
		leafView1.setVisibility(View.VISIBLE);
		leafView1.startAnimation(createFloatAnimation(4000, leafView1));
		leafView1.setVisibility(View.INVISIBLE);
		// Both follow-ups are posted on the leaf view and run 800 ms and 1200 ms after the fall
		// starts.
		leafView1.postDelayed(new HintShowRunnable(this), 800);
		leafView1.postDelayed(new AnimateViewRunnable(this), 1200);
	}

	/**
	 * 显示确认对话框
	 */
	private void showConfirmDialog(int fromWhere) {
		// Type 1 confirms discarding a finished recording, type 2 stopping playback; any other
		// value builds a popup with no text or action.
		PopupConfig config = new PopupConfig();
		switch (fromWhere) {
			case 1:// 放弃
				config.setNegativeText("确定放弃当前录音吗？");
				config.setPositiveListener(new CancelClickListener(this));
				break;
			case 2:
				config.setNegativeText("确定停止播放当前语音吗？");
				config.setPositiveListener(new StopRecordClickListener(this));
				break;

			default:
				break;
		}
		popupDialog = createPopupDialog(config);
		// createPopupDialog may give null, and a dialog already showing is not shown again.
		if (popupDialog != null && !popupDialog.isShowing()) {
			popupDialog.show();
		}
	}

	/**
	 * 创建飘落动画对象
	 * 
	 * @param duration
	 *            动画时长
	 * @param view
	 *            执行动画的对象
	 */
	Animation createFloatAnimation(int duration, View view) {
		// With a duration of 4000 the leaf falls for 4000 ms from one view height above its place
		// to the screen height, drifts 50 dp right over the first 2000 ms, then 50 dp left
		// starting at 2000 ms; the set sums the offsets so the sideways drift ends back at zero.
		AnimationSet animation = new AnimationSet(false);
		// 落下
		int fromHeight = -view.getMeasuredHeight();
		int toHeight = getResources().getDisplayMetrics().heightPixels;
		int translateLength = CommonUtils.dip2px(50, this);
		TranslateAnimation animation1 = new TranslateAnimation(0, 0, fromHeight, toHeight);
		animation1.setDuration(duration);
		TranslateAnimation animation2 = new TranslateAnimation(0, translateLength, 0, 0);
		animation2.setDuration(duration / 2);
		TranslateAnimation animation3 = new TranslateAnimation(0, -translateLength, 0, 0);
		animation3.setDuration(duration / 2);
		animation3.setStartOffset(duration * 2 / 4);
		animation.addAnimation(animation1);
		animation.addAnimation(animation2);
		animation.addAnimation(animation3);
		animation.setFillAfter(false);
		return animation;
	}

	/**
	 * The dialog and its views are inflated once and reused, so every case must reset the texts,
	 * second-button visibility and click listeners it depends on; an unknown type reshows whatever
	 * the last call left.
	 */
	void showTipDialog(int dialogType) {
		if (tipDialog == null) {
			View dialogView = LayoutInflater.from(this).inflate(R.layout.tree_hole_dialog, null);
			dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
			dialogContent = (TextView) dialogView.findViewById(R.id.dialog_content);
			dialogBtn1 = (TextView) dialogView.findViewById(R.id.dialog_btn1);
			dialogBtn2 = (TextView) dialogView.findViewById(R.id.dialog_btn2);
			tipDialog = new Dialog(this, R.style.showdialogscale);
			// Taps outside are ignored so the user must press one of the buttons.
			tipDialog.setCanceledOnTouchOutside(false);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			tipDialog.setContentView(dialogView, layoutParams);
		}
		switch (dialogType) {
			case 0:
				dialogTitle.setText("树洞");
				dialogContent.setText(R.string.tree_dialog_tip1);
				dialogBtn2.setVisibility(View.GONE);
				dialogBtn1.setText("进入树洞世界");
				dialogBtn1.setOnClickListener(new DismissAndCloseClickListener(this));
				break;
			case 1:
				dialogTitle.setText("敲树洞次数已用完");
				dialogContent.setText(R.string.tree_dialog_tip2);
				dialogBtn2.setVisibility(View.VISIBLE);
				dialogBtn1.setText("去商场购买VIP");
				dialogBtn2.setText("知道了");
				dialogBtn1.setOnClickListener(new ShopClickListener(this));
				dialogBtn2.setOnClickListener(new DismissPopupClickListener(this));
				break;
			case 2:
				dialogTitle.setText("埋藏成功");
				dialogContent.setText(R.string.tree_dialog_tip3);
				dialogBtn2.setVisibility(View.GONE);
				dialogBtn1.setText("知道了");
				dialogBtn1.setOnClickListener(new DismissPopupTapListener(this));
				break;
			case 3:
				dialogTitle.setText("购买敲树洞的机会");
				// Reads myInfo.remainnum without a null check, so type 3 is only safe after myInfo
				// has loaded, which the buy click checks.
				dialogContent.setText(getString(R.string.tree_dialog_tip4, String.valueOf(myInfo.remainnum)));
				dialogBtn2.setVisibility(View.VISIBLE);
				dialogBtn1.setText("确定");
				dialogBtn2.setText("取消");
				dialogBtn1.setOnClickListener(new HideAndDismissClickListener(this));
				dialogBtn2.setOnClickListener(new DismissPopupSecondaryClickListener(this));
				break;
			case 4:
				dialogTitle.setText("敲树洞次数已用完");
				dialogContent.setText(R.string.tree_dialog_tip5);
				dialogBtn2.setVisibility(View.VISIBLE);
				dialogBtn1.setText("去商场购买VIP");
				dialogBtn2.setText("知道了");
				dialogBtn1.setOnClickListener(new ShopLinkClickListener(this));
				dialogBtn2.setOnClickListener(new DismissPopupAltClickListener(this));
				break;

			default:
				break;
		}
		tipDialog.show();
	}

	/**
	 * 延迟隐藏tip view
	 */
	protected void hideTipLater() {
		// The tip is hidden 3000 ms later by a runnable posted on the tip view.
		tipView.postDelayed(new HidePanelRunnable(this), 3000);
	}

	protected void recoverTreehole() {
		// Sent with a progress text shown while the request runs.
		new RecoverCallback(this, this).sendWithActivity("treehole/recover", new TreeholeRecover.Input(), this, "恢复中...");
	}

	/**
	 * All three panel parts are hidden first and only the one for the mode is reshown; mode 0
	 * shows the record bar, mode 1 the reaction row with its labels reset.
	 */
	void showRecordPanel(int fromWhere) {
		recordBar.setVisibility(View.INVISIBLE);
		recordFinishLayout.setVisibility(View.INVISIBLE);
		faceLayout.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recordLayout.getLayoutParams();
		int animHeight = 0;
		switch (fromWhere) {
			case 0:// 录音
				// The panel sits 10 dp below the bottom edge, so it slides from its height plus 10
				// dp; with a 200 px panel at 3x density it starts 230 px lower.
				params.bottomMargin = -CommonUtils.dip2px(10, this);
				animHeight = recordLayout.getMeasuredHeight() + CommonUtils.dip2px(10, this);
				recordBar.setVisibility(View.VISIBLE);
				break;
			case 1:// 表情
				params.bottomMargin = 0;
				animHeight = recordLayout.getMeasuredHeight();
				faceLayout.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.treehole_emotion_text1)).setText("赞");
				((TextView) findViewById(R.id.treehole_emotion_text2)).setText("大笑");
				((TextView) findViewById(R.id.treehole_emotion_text3)).setText("安慰");
				((TextView) findViewById(R.id.treehole_emotion_text4)).setText("蛋疼");
				((TextView) findViewById(R.id.treehole_emotion_text5)).setText("愤怒");
				break;

			default:
				break;
		}
		// The view is set visible at its final place right after, so no fill is needed; the
		// animation only moves it up from animHeight to zero over 500 ms.
		TranslateAnimation animation = new TranslateAnimation(0, 0, animHeight, 0);
		animation.setDuration(500);
		animation.setFillAfter(false);
		recordLayout.startAnimation(animation);
		recordLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Every click, including the base class handling, is ignored while recording; early
		// returns below also skip super.onClick.
		if (voiceSession.isRecording()) {
			return;
		}
		switch (v.getId()) {
			case R.id.treehold_back:
				if (playing) {
					showStopConfirm(1);
					return;
				}
				finish();
				break;

			case R.id.treehold_proposal:// 意见建议
				if (playing) {
					showStopConfirm(3);
					return;
				}
				startActivity(new Intent(this, FeedbackActivity.class));
				break;
			case R.id.treehold_report:// 举报

				if (commentId <= 0) {
					return;
				}
				Intent intent = new Intent(this, ReportGankActivity.class);
				intent.putExtra("commentid", commentId);
				intent.putExtra("tiptype", 220);
				startActivity(intent);
				break;
			case R.id.treehold_create:// 发表
				// Out-of-posts is only detected once myInfo has loaded; before that the click goes
				// on to the playing check.
				if (myInfo != null && myInfo.remainsend <= 0) {
					showTipDialog(4);
					return;
				}
				if (playing) {
					showStopConfirm(2);
					return;
				}
				// A hidden panel opens in record mode, an open reaction panel closes with mode 0
				// for its listener, and an open record panel is left unchanged.
				if (recordLayout.getVisibility() != View.VISIBLE) {
					showRecordPanel(0);
				} else if (faceLayout.getVisibility() == View.VISIBLE) {
					hideRecordPanel(0);
				}
				break;
			case R.id.record_cancle:// 放弃
				// Slides the finish panel down and brings the record bar back, dropping the
				// pending recording from view.
				slideOutView(recordFinishLayout, recordBar);
				break;
			case R.id.record_send:// 确定
				createTreehole();
				break;

			case R.id.treehole_emotion_image1:
				sendFace((TextView) findViewById(R.id.treehole_emotion_text1), 1);
				break;
			case R.id.treehole_emotion_image2:
				sendFace((TextView) findViewById(R.id.treehole_emotion_text2), 2);
				break;
			case R.id.treehole_emotion_image3:
				sendFace((TextView) findViewById(R.id.treehole_emotion_text3), 3);
				break;
			case R.id.treehole_emotion_image4:
				sendFace((TextView) findViewById(R.id.treehole_emotion_text4), 4);
				break;
			case R.id.treehole_emotion_image5:
				sendFace((TextView) findViewById(R.id.treehole_emotion_text5), 5);
				break;
			case R.id.close_bottom:
				// A pending recording needs confirmation before closing; otherwise the panel hides
				// with -1, which adds no end listener.
				if (recordFinishLayout.getVisibility() == View.VISIBLE) {
					showConfirmDialog(1);
				} else {
					hideRecordPanel(-1);
				}
				break;
			case R.id.buy_knock_num:// 购买敲击次数
				// The purchase dialog formats myInfo.remainnum, so the click is ignored until the
				// counts are loaded.
				if (myInfo != null) {
					showTipDialog(3);
				} else {
					return;
				}
				break;

			default:
				break;
		}
		super.onClick(v);
	}

	/**
	 * 显示停止播放的对话框
	 */
	private void showStopConfirm(int fromWhere) {
		// The origin is passed to the listener: 1 is back, 2 is create, 3 is the proposal button.
		PopupConfig config = new PopupConfig();
		config.setNegativeText("确定要停止播放当前语音吗？");
		config.setPositiveListener(new ActionClickListener(this, fromWhere));
		popupDialog = createPopupDialog(config);
		if (popupDialog != null && !popupDialog.isShowing()) {
			popupDialog.show();
		}
	}

	/**
	 * 发送表情
	 */
	private void sendFace(TextView textView, int faceId) {
		// No request is sent when the label reads exactly "1" after trimming; the label view is
		// also passed to the callback along with the face id.
		String countText = textView.getText().toString().trim();
		if ("1".equals(countText)) {
			return;
		}
		ApiAsyncTask<TreeholeSendface> task = new SendFaceCallback(this, this, textView, faceId);
		TreeholeSendface.Input params = new TreeholeSendface.Input();
		params.setFaceid(faceId);
		params.setId_(commentId);
		task.send("treehole/sendface", params);
	}

	/**
	 * 隐藏录音面板
	 */
	final void hideRecordPanel(int fromWhere) {
		// The slide distance is the panel height plus its bottom margin; in record mode a 200 px
		// panel with a -30 px margin moves down 170 px.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recordLayout.getLayoutParams();
		int animHeight = recordLayout.getMeasuredHeight();
		float toHeight = animHeight + params.bottomMargin;
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, toHeight);
		animation.setDuration(500);
		animation.setFillAfter(false);
		// Only non-negative modes get an end listener, so closing with -1 just hides the panel.
		if (fromWhere >= 0) {
			animation.setAnimationListener(new RecordHideAnimationListener(this, fromWhere));
		}
		recordLayout.startAnimation(animation);
		recordLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 将指定的view移出屏幕，并显示其他view
	 * 
	 * @param view
	 *            移出屏幕的view
	 * @param showView
	 *            显示的view
	 */
	private void slideOutView(View view, View showView) {
		// The view moves down by its height plus 15 dp over 500 ms, and the listener receives the
		// view to bring in.
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, view.getMeasuredHeight() + CommonUtils.dip2px(15, this));
		animation.setDuration(500);
		animation.setAnimationListener(new SlideInAnimationListener(this, showView));
		animation.setFillAfter(false);
		view.startAnimation(animation);
		view.setVisibility(View.INVISIBLE);
	}

	private void createTreehole() {
		// 发表
		ApiAsyncTask<TreeholeCreate> task = new CreateCallback(this, this);
		TreeholeCreate.Input params = new TreeholeCreate.Input();
		params.setVoice(voiceFile);
		params.setVoicetime(voiceTime);
		task.sendWithActivity("treehole/create", params, this, "发送中...");
	}

	// Record

	@Override
	public void onTimeout(TimeoutType timeoutType) {
		switch (timeoutType) {
			case MAX_TIME:// 时间过长提示
				// The recorder is stopped before the dialog appears; the message formats the
				// number 1800 into its text.
				voiceSession.stop();
				DialogConfig config = new DialogConfig();
				config.setTitle(getString(R.string.dialog_title));
				config.setNegativeText(getString(R.string.post_over_time, Integer.valueOf(1800)));
				config.setMessage(getString(R.string.dialog_close));
				showConfigDialog(2, config);
				break;
			case MIN_TIME:// 达到最短时间
				// Only the minimum-length event changes state here; other events are ignored.
				longEnough = true;
				break;
			default:
				break;
		}
	}

	@Override
	public void onSessionStart(RecordSession session) {
		int[] loc = null;
		if (recordBar != null) {
			loc = new int[2];
			recordBar.getLocationOnScreen(loc);
		}
		recordBar.setText("点击结束");

		// The animation placeholder reaches 5 dp above the record bar's top on screen, or 58 dp
		// above the screen bottom when the bar's position is unknown.
		int toY = 0;
		if (null == loc) {
			toY = getResources().getDisplayMetrics().heightPixels - CommonUtils.dip2px(58, this);
		} else {
			toY = loc[1] - CommonUtils.dip2px(5, this);
		}

		android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
		RecordAnimationFragment fragment = (RecordAnimationFragment) fm.findFragmentByTag("speek_animation");
		// The fragment is added on the first recording and only shown again later, so later
		// sessions update its height and restart it; commitAllowingStateLoss lets callbacks
		// arriving after state is saved still commit.
		if (fragment == null) {
			// 录音动画
			Bundle bundle = new Bundle();
			bundle.putBoolean(RecordAnimationFragment.IS_LIGHTING_KEY, true);
			fragment = (RecordAnimationFragment) Fragment.instantiate(this, RecordAnimationFragment.class.getName(), bundle);
			fragment.setPlaceholderHeight(toY);
			fm.beginTransaction().add(R.id.content_parent_id, fragment, "speek_animation").commitAllowingStateLoss();
		} else {
			fragment.setPlaceholderHeight(toY);
			fragment.startRecording(0);
			fm.beginTransaction().show(fragment).commitAllowingStateLoss();
		}
		hideSpeakTask.resetCount();
		recordBar.post(hideSpeakTask);
	}

	@Override
	public void onSessionEnd(RecordSession session, int duration) {
		// The counter task is removed first so it does not keep running once recording ends.
		recordBar.removeCallbacks(hideSpeakTask);
		// 录音动画消失
		android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
		if (fm != null) {
			RecordAnimationFragment fragment = (RecordAnimationFragment) fm.findFragmentByTag("speek_animation");
			if (fragment != null) {
				fragment.stopLighting();
				// Hidden rather than removed so the next onSessionStart can find it by tag.
				fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
			}
			if (!longEnough) {// 录音时间太短
				recordBar.setText("点击说话");
				// The too-short toast, which shows only an image, is skipped when the activity is
				// finishing or the duration is 60000 or more.
				if (!isFinishing() && duration < 60000) {
					Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					ImageView view = new ImageView(this);
					view.setImageResource(R.drawable.speakstate_none);
					toast.setView(view);
					toast.show();
				}
			} else {
				// The session tag becomes the file to send, and the bubble previews it before the
				// finish panel slides in over the record bar.
				voiceTime = duration;
				voiceFile = session.getTag();
				recordBar.setText("点击说话");
				voiceView.getBubbleView().setBubble(UserTagType.Green, BubbleSide.LEFT, voiceTime, 0, getUserInfo().vColor);
				voiceView.getBubbleView().setVoice(voiceFile, true, 0);

				// show finish record
				slideOutView(recordBar, recordFinishLayout);
			}
		}
	}

	@Override
	public void onPlaybackStart(PlaySession playSession) {
		// Runs on the first playback after a first entry: swaps the guide image, clears the flag
		// and hides the tip 3000 ms later.
		if (firstEnter) {
			tipView.setVisibility(View.VISIBLE);
			tipView.setImageResource(R.drawable.su_mb_wz1);
			firstEnter = false;
			hideTipLater();
		}
		playRippleAnimation();
		playing = true;
		// Restored every start, so a 0 set by finish lasts only for that stop.
		resumeDelay = 5000;
	}

	/**
	 * 播放波纹动画
	 */
	private void playRippleAnimation() {
		hollowView.setImageResource(R.drawable.su_tree_dong_bg);
		Animation animation = createFadeAnimation(800);
		// The listener is handed the same animation object the hollow view runs.
		animation.setAnimationListener(new FadeAnimationListener(this, animation));
		hollowView.startAnimation(animation);
	}

	/**
	 * 创建渐变动画
	 * 
	 * @param duration
	 *            动画时长
	 */
	private Animation createFadeAnimation(int duration) {
		// With 800 ms the hole fades from 0.6 to 1.0 alpha over 400 ms, then back to 0.6 over the
		// next 400 ms.
		AnimationSet animation = new AnimationSet(false);
		AlphaAnimation fadeIn = new AlphaAnimation(0.6f, 1.0f);
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.6f);
		fadeIn.setDuration(duration / 2);
		fadeOut.setDuration(duration / 2);
		fadeOut.setStartOffset(duration / 2);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setFillAfter(false);
		return animation;
	}

	@Override
	public void onPlaybackStop(PlaySession playSession, int duration, boolean manual) {
		// Ends the ripple and makes the hole transparent again before scheduling the refresh after
		// resumeDelay.
		hollowView.clearAnimation();
		hollowView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
		playing = false;
		hollowView.postDelayed(new RefreshHintRunnable(this), resumeDelay);
	}

	/**
	 * Nothing happens on a natural end; cleanup is done in onPlaybackStop.
	 */
	@Override
	public void onPlaybackEnd(PlaySession playSession, int duration) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared after the base teardown.
		player = null;
	}

	@Override
	public void finish() {
		// Recording and playback are stopped before the activity finishes; resumeDelay is zeroed
		// before the stop, and the listener is detached afterwards so later playback events skip
		// this activity.
		if (voiceSession.isRecording()) {
			voiceSession.stop();
		}
		if (player != null && player.isPlaying()) {
			resumeDelay = 0;
			player.stop();
			player.setPlaybackListener(null);
		}
		super.finish();
	}

	@Override
	protected void releaseVoice() {
		(PlayerManager.getInstance()).stopAll();
		super.releaseVoice();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Players tagged "bubble" are stopped before the default back handling.
			PlayerManager.getInstance().stopByTag("bubble");
		}
		return super.onKeyDown(keyCode, event);
	}

}
