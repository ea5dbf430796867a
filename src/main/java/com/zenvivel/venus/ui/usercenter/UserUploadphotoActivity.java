/*
 * Records a short voice clip to go with the photo named by the "photourl" extra, plays it back and
 * uploads both through the "完成" menu item. The round progress bar's tag holds the screen state
 * (RecordPlayState), and onClick branches on it. Taps start or end recording on the shared
 * recorder from PlayerManager, whose callbacks (onSessionStart, onTimeout, onSessionEnd) move the
 * tag from RECORDING to RECORDEND, or back to INIT when the clip is too short. Elapsed seconds
 * come from ElapsedTimeRunnable posted on the handler. Playback moves the tag through PLAYING and
 * PLAYEND. resetRecording runs on back and exit to stop the recorder and animations.
 */
package com.zenvivel.venus.ui.usercenter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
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
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UsercenterUploadphoto;
import com.zenvivel.venus.ui.gankv3.GiftBoxView;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.HDSimplePlayViewListener;
import com.zenvivel.venus.widget.circularbutton.CircularProgressButton;
import com.zenvivel.venus.widget.circularbutton.RoundProgressBar;

import java.util.Random;

public class UserUploadphotoActivity extends BaseActivity implements
		View.OnClickListener, Animation.AnimationListener, TimeoutListener, RecordCallback,
		HDSimplePlayViewListener {
	Handler handler = new Handler();
	private HDSimplePlayView playView;
	private TranslateAnimation shakeAnimation;
	private int animDuration = 1500;
	private CircularProgressButton recordButton;
	ImageView loadingImage;
	ImageView lightImage1;
	ImageView lightImage2;
	ImageView lightImage3;
	private ImageView recordImage;
	private TextView recordTimeText;
	private TextView talkHintText;

	public static String lightColorKey = "light_color";
	public static String isLightingKey = "is_lighting";
	public static String showCenterKey = "showcenter";
	public static String backgroundKey = "background";
	public static String initialBackgroundKey = "initial_background";
	public static String recordAnimationKey = "recordanimation";
	public static int MODE_RECORD = 1;
	public static int MODE_PLAY = 2;
	private ImageView deleteImage;
	private TextView voiceTimeText;
	RoundProgressBar progressBar;
	private ImageView photoEditImg;
	private RelativeLayout photoLayout;
	/**
	 * Set true once a clip passes the minimum time and never cleared here, so deleting a clip
	 * blocks upload only through recordedSeconds going back to -1.
	 */
	private boolean hasRecording = false;

	@Override
	protected void onInitialize() {
		super.onInitialize();
		findViews();
	}

	@Override
	protected void onCreateContent() {
		setContentView(R.layout.photovoicev3edit);
	}

	/**
	 * Besides wiring views, this loads the photo from the intent's "photourl" extra and builds the
	 * three light animations, which all report to this activity's onAnimationStart and
	 * onAnimationEnd.
	 */
	private void findViews() {
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowTitleEnabled(true);
		ab.setIcon(new BitmapDrawable());
		ab.setTitle(R.string.upload_voice);
		photoLayout = (RelativeLayout) findViewById(R.id.photo);
		playView = new HDSimplePlayView(this);
		playView.setOnBubbleViewPlayListener(this);
		playView.setOnClickListener(this);
		playView.setOnBubbleViewPlayListener(this);
		playView.setOnVoiceViewPlayListener(this);
		photoEditImg = (ImageView) findViewById(R.id.photo_edit_img);
		deleteImage = (ImageView) findViewById(R.id.photo_voice_delete);
		deleteImage.setOnClickListener(this);
		progressBar = (RoundProgressBar) findViewById(R.id.photo_voice_roundProgressBar_id);
		progressBar.setOnClickListener(this);
		progressBar.setTag(RecordPlayState.INIT);
		voiceTimeText = (TextView) findViewById(R.id.photo_voice_record_time);
		recordImage = (ImageView) findViewById(R.id.photo_voice_record);
		loadingImage = (ImageView) findViewById(R.id.photo_voice_loading);
		lightImage1 = (ImageView) findViewById(R.id.record_animation_light1);
		recordTimeText = (TextView) findViewById(R.id.record_time);
		lightImage2 = (ImageView) findViewById(R.id.record_animation_light2);
		lightImage3 = (ImageView) findViewById(R.id.record_animation_light3);
		talkHintText = (TextView)findViewById(R.id.gank_talk);
		recordButton = (CircularProgressButton) findViewById(R.id.circularButton);
		ImageLoader loader = new ImageLoader(getImageLoader());
		loader.load("http://hdlocal" + getIntent().getStringExtra("photourl")).setMode(0)
				.placeholder(getResources().getDrawable(R.drawable.home_translucent_black)).into(photoEditImg);
		lightAnimation1 = createLightAnimation(animDuration);
		lightAnimation2 = createLightAnimation(animDuration);
		lightAnimation1.setAnimationListener(this);
		lightAnimation2.setAnimationListener(this);
		lightAnimation3 = createLightAnimation(animDuration);
		lightAnimation3.setAnimationListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItemCompat.setShowAsAction(
				menu.add(0, R.id.invite_btn, 0, "完成"), 2);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.invite_btn :
				// Both checks are needed: after the delete button, hasRecording is still true but
				// recordedSeconds is -1.
				if (!hasRecording || recordedSeconds <= 0) {
					CommonUtils.showToast(UserUploadphotoActivity.this, "语音未录制或录音失败");
				} else {
					uploadPhoto(recordedSeconds, AppConfig.getUserPath(this));
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onExit() {
		resetRecording();
		super.onExit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK :
				resetRecording();
				break;

			default :
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.photo_voice_delete :
				// Deleting returns the screen to INIT with the mic icon, clears the saved length
				// (recordedSeconds -1, playSeconds 0) and stops playback only if it was running.
				timeoutTask.reset();
				progressValue = progressBar.getMax();
				setRecordTime(String.valueOf(0));
				voiceTimeText.setVisibility(View.INVISIBLE);
				recordImage.setImageResource(R.drawable.common_mic);
				deleteImage.setVisibility(View.INVISIBLE);
				findViewById(R.id.photo_voice_delete_word).setVisibility(View.INVISIBLE);
				talkHintText.setText("点击重录");
				// Read before the tag is overwritten on the next line, otherwise the playing state
				// would be lost.
				boolean wasPlaying = RecordPlayState.PLAYING == progressBar.getTag();
				progressBar.setTag(RecordPlayState.INIT);
				if (playView != null && wasPlaying) {
					playView.stopPlaying();
				}
				playSeconds = 0;
				recordedSeconds = -1;
				progressBar.setTag(RecordPlayState.INIT);
				break;
			case R.id.photo_voice_roundProgressBar_id :
				if (progressBar.getTag() == RecordPlayState.INIT) {
					// Guarding on isRunning keeps a second tap from starting another session on
					// the shared recorder.
					if (!recorder.isRunning()) {
						// The gift box stays disabled while recording and is set back to true when
						// the session ends or the screen is left.
						GiftBoxView.enabled = false;
						CommonUtils.logWithTag(
								"gx_GetGankDialogFragment",
								"!mRecorder.isRecording()");
						minTimeReached = false;
						progressValue = 0;
						// The minimum is 2000 ms. Clips that end earlier never get MIN_TIME, so
						// onSessionEnd treats them as failed.
						recorder.setMinTime(2000);
						// user type 5 may record up to 70 seconds, others 60
						if (getApp()
								.getUserInfo().vipTypeId == 5) {
							recorder.setMaxTime(70000);
							// The bar counts in tenths of a second (secondsScale 10), so the
							// maximum is 700 for 70 s or 600 for 60 s.
							progressBar.setMax(secondsScale * 70);
						} else {
							recorder.setMaxTime(60000);
							progressBar.setMax(secondsScale * 60);
						}
						recorder.setTimeoutListener(this);
						recorder.setCallback(this);
						recorder.start(AppConfig.getUserPath(this), 1, 8000, 1);
						// The tag is not changed here; it becomes RECORDING only when the recorder
						// calls onSessionStart.
						new ProgressCounterThread(this).start();
					}
				} else if (progressBar.getTag() == RecordPlayState.RECORDING) {

					if (recorder.isRunning()) {
						// This branch does not call recorder.stop itself. It fills the bar, swaps
						// the lights for the spinner and hands the rest to HideProgressRunnable
						// one second later.
						progressValue = progressBar.getMax();
						progressBar.setVisibility(View.GONE);
						stopLightAnimation();
						startLoadingAnimation();
						CommonUtils.logWithTag(
								"gx_GetGankDialogFragment",
								"mRecorder.isRecording()");
						GiftBoxView.enabled = true;
						handler.postDelayed(new HideProgressRunnable(this), 1000);

					}
				} else if (progressBar.getTag() == RecordPlayState.RECORDEND
						|| progressBar.getTag() == RecordPlayState.PLAYEND) {
					// playSeconds is set by setRecordTime; if it is still 0, the tap does nothing.
					if (playSeconds > 0) {
						playView.resetPlayer();
						recordImage.setImageResource(R.drawable.common_stop);
						playView.setVoiceSource(AppConfig.getUserPath(this),
								true, -1);
						playView.startPlayback();
						// The counter gets the clip length in bar units; for example, 12 s becomes
						// 120.
						new ProgressCounterThread(this, playSeconds *secondsScale).start();
						progressBar.setTag(RecordPlayState.PLAYING);
					}
				} else if (progressBar.getTag() == RecordPlayState.PLAYING) {
					playView.stopPlaying();
					recordImage.setImageResource(R.drawable.common_begin);
					progressValue = progressBar.getMax();
				}
				break;

		}
	}

	/**
	 * Spins the loading image twice (0 to 720 degrees) about its centre in one second, shown while
	 * a stopped recording is being finalised.
	 */
	private void startLoadingAnimation() {
		loadingImage.setVisibility(View.VISIBLE);
		AnimationSet animationSet = new AnimationSet(true);
		RotateAnimation rotateAnimation = new RotateAnimation(0, 720,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(1000);
		animationSet.addAnimation(rotateAnimation);
		loadingImage.startAnimation(animationSet);
	}

	/**
	 * The photo is always sent. The voice path and length are added only when voicetime is above
	 * 0, and the menu calls this only after that check.
	 */
	public void uploadPhoto(int voicetime, String voicePath) {
		ApiAsyncTask<UsercenterUploadphoto> commentAsyncTask = new UploadPhotoCallback(
				this, this, voicetime);
		UsercenterUploadphoto.Input in = new UsercenterUploadphoto.Input();
		String fileUrl = getIntent().getStringExtra("photourl");
		in.setPhoto(fileUrl);
		if (voicetime>0) {
			in.setVoice(voicePath);
			in.setVoicetime(voicetime);
		}
		commentAsyncTask.sendWithActivity("usercenter/uploadphoto", in, this,
				getString(R.string.transmission_ing));
	}

	/**
	 * Pops the top back-stack entry, but only when a fragment tagged "tag_comment_bottom_bar"
	 * exists.
	 */
	final void removeCommentBar() {
		final FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentByTag("tag_comment_bottom_bar");

		if (fragment != null) {
			fm.popBackStack();
		}
	}

	@Override
	protected void onDestroy() {
		final FragmentManager fm = getSupportFragmentManager();

		Fragment bar = fm.findFragmentByTag("tag_comment_bottom_bar");
		if (bar != null) {
			// commitAllowingStateLoss lets the removal go through even though the activity's state
			// may already have been saved at this point.
			fm.beginTransaction().remove(bar).commitAllowingStateLoss();
		}

		// The recorder is held by the PlayerManager instance, not by this activity, so the
		// listener and callback are cleared here to stop it calling back into a destroyed screen.
		recorder.setTimeoutListener(null);
		recorder.setCallback(null);
		super.onDestroy();
	}

	/**
	 * These field initialisers run when the activity is constructed, before onInitialize, so the
	 * recorder and timer exist before any click.
	 */
	protected RecordSession recorder = PlayerManager.getInstance().getRecorder();
	private ElapsedTimeRunnable timeoutTask = new ElapsedTimeRunnable(this);
	protected int recordedSeconds = -1;
	boolean recordingStopped = false;
	private boolean showToastEnabled = true;
	protected boolean minTimeReached;
	private boolean maxTimeReached;
	/**
	 * Converts seconds to progress-bar units: one second is 10 units.
	 */
	private int secondsScale = 10;
	private int playSeconds = 0;

	@Override
	public void onTimeout(TimeoutType type) {

		switch (type) {
			case MIN_TIME :
				// Only marks that the 2000 ms minimum has passed; onSessionEnd reads it to decide
				// whether the clip counts.
				minTimeReached = true;
				break;

			case MAX_TIME :
				maxTimeReached = true;
				// At the limit the recorder is stopped here rather than by the user.
				recorder.stop();
				break;
		}
	}

	private int pendingState = -1;
	long recordStartTime;
	long lastTickTime; // when ElapsedTimeRunnable last ticked (its log)

	/** Once recording has stopped, the ticking ElapsedTimeRunnable stops itself through this. */
	void finishRecording() {
		handler.removeCallbacks(timeoutTask);
	}

	@Override
	public void onSessionStart(RecordSession sessionName) {
		recordingStopped = false;
		talkHintText.setText(R.string.end_click);
		// Starts the elapsed-seconds ticker whose count becomes the clip length in onSessionEnd.
		handler.post(timeoutTask);
		recordStartTime = System.currentTimeMillis();
		progressBar.setTag(RecordPlayState.RECORDING);
		startLightAnimation();
	}

	@Override
	public void onSessionEnd(RecordSession session,
			int reason) {
		recordingStopped = true;
		GiftBoxView.enabled = true;
		int recordCount = 0;
		// The ticker's count is the default length; it is replaced below when the maximum was hit.
		recordCount = timeoutTask.getCount();
		stopLightAnimation();
		loadingImage.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		if ( maxTimeReached) {
			// A clip cut off by MAX_TIME is counted as the full limit: 70 s for user type 5,
			// otherwise 60 s.
			if (getApp().getUserInfo().vipTypeId == 5) {
				recordCount = 70;
			} else {
				recordCount = 60;
			}
			maxTimeReached = false;
		}
		// For example, a 1.5 s tap never reaches MIN_TIME, so recordedSeconds becomes -1 and the
		// failure branch runs.
		recordedSeconds = minTimeReached ? recordCount : -1;
		if (!minTimeReached) {
			// The toast and the reset to INIT happen only while the activity is not finishing and
			// toasts are enabled.
			if (this != null && !isFinishing() && showToastEnabled) {
				Toast toast = Toast.makeText(this, "",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				ImageView img = new ImageView(this);
				img.setImageResource(R.drawable.speakstate_none);
				toast.setView(img);
				toast.show();
				voiceTimeText.setText("");
				talkHintText.setText("点击重录");
				recordImage.setImageResource(R.drawable.common_mic);
				timeoutTask.reset();
				progressBar.setTag(RecordPlayState.INIT);
			}
		} else {
			talkHintText.setText("点击播放");
			recordImage.setImageResource(R.drawable.common_begin);
			progressBar.setTag(RecordPlayState.RECORDEND);
			deleteImage.setVisibility(View.VISIBLE);
			findViewById(R.id.photo_voice_delete_word).setVisibility(View.VISIBLE);
			hasRecording = true;
			timeoutTask.reset();
		}
		 // Removes the ticker whatever the outcome, so the count stops growing after the session
		 // ends.
		 handler.removeCallbacks(timeoutTask);

	}

	public void playRecording() {
		recorder.stop();
		handler.removeCallbacks(timeoutTask);
		playView.setVisibility(View.VISIBLE);
		playView.setVoiceSource(AppConfig.getUserPath(this), true,
				119);
	}
	public void setRecordTime(String time) {
		if (voiceTimeText != null) {
			voiceTimeText.setVisibility(View.VISIBLE);
			voiceTimeText.setText(time + "\"");
			// Also stores the length used to start playback; a time that is not a number makes
			// parseInt throw NumberFormatException.
			playSeconds = Integer.parseInt(time);
		}
	}
	/**
	 * Set to 0 when recording starts, and to the bar's maximum whenever recording or playback is
	 * ended from this screen.
	 */
	int progressValue = 0;
	/**
	 * Grows the view to twice its size about its centre while fading it out over the given
	 * duration. setFillAfter keeps the faded final frame. Passing false to AnimationSet lets each
	 * child keep its own interpolator.
	 */
	private AnimationSet createLightAnimation(int duration) {
		AnimationSet animationSet = new AnimationSet(false);
		ScaleAnimation zoom = new ScaleAnimation(1f, 2f, 1f, 2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
		alpha.setDuration(duration);
		zoom.setDuration(duration);
		animationSet.addAnimation(zoom);
		animationSet.addAnimation(alpha);
		animationSet.setFillAfter(true);
		return animationSet;
	}

	boolean isLightRunning;
	AnimationSet lightAnimation1;
	AnimationSet lightAnimation2;
	AnimationSet lightAnimation3;

	public void startLightAnimation() {
		// The flag is read by onAnimationEnd; stopLightAnimation only clears it and does not
		// cancel running animations.
		isLightRunning = true;
		lightImage1.startAnimation(lightAnimation1);
		startShakeAnimation();
	}

	public void startShakeAnimation() {
		Random random = new Random();
		// nextInt(48) gives 0 to 47, so the view moves from y 48 to somewhere between 48 and 1,
		// then back once in reverse. For example, 20 gives 48 to 28 to 48 over two 300 ms runs.
		int nextInt = random.nextInt(48);
		shakeAnimation = new TranslateAnimation(0, 0, 48, 48 - nextInt);
		shakeAnimation.setAnimationListener(this);
		shakeAnimation.setFillAfter(true);
		shakeAnimation.setRepeatCount(1);
		shakeAnimation.setRepeatMode(Animation.REVERSE);
		shakeAnimation.setDuration(300);
	}

	public void stopLightAnimation() {
		isLightRunning = false;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Taken together, the test means: while the lights run, each shake that ends is replaced
		// by a new random one.
		if (isLightRunning && animation != lightAnimation1
				&& animation != lightAnimation2 && animation == shakeAnimation)
			startShakeAnimation();
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Each light posts its follow-up runnable a third of the way in (1500 / 3 = 500 ms).
		if (animation == lightAnimation1) {
			lightImage1.postDelayed(new StartAnimationRunnable(this), animDuration
					/ 3);
		} else if (animation == lightAnimation2) {
			lightImage2.postDelayed(new FirstAnimationRunnable(this), animDuration
					/ 3);
		} else if (animation == lightAnimation3) {
			lightImage3.postDelayed(new SecondAnimationRunnable(this),
					animDuration / 3);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onPlayStop(HDSimplePlayView v, int position, boolean bNetPlaying) {
		super.onPlayStop(v, position, bNetPlaying);
		// PLAYING becomes PLAYEND so that the next tap on the bar plays the clip again.
		if (progressBar.getTag() == RecordPlayState.PLAYING) {
			progressBar.setTag(RecordPlayState.PLAYEND);
		}
		// After a delete the tag is INIT and the mic icon must stay, so the play icon is restored
		// only in other states.
		if (progressBar.getTag() != RecordPlayState.INIT) {
			recordImage.setImageResource(R.drawable.common_begin);
		}
	}
	/**
	 * Called on back and exit. It stops the shared recorder, re-enables the gift box and clears
	 * all three light animations so nothing keeps running after the screen goes.
	 */
	public void resetRecording() {
		progressBar.setTag(RecordPlayState.INIT);
		timeoutTask.reset();
		recorder.stop();
		GiftBoxView.enabled = true;
		stopLightAnimation();
		lightImage1.clearAnimation();
		lightImage2.clearAnimation();
		lightImage3.clearAnimation();
	}
}
