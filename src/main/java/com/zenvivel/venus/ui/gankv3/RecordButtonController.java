/*
 * Drives a tap-to-record button whose state, a RecordState2, is kept in the round progress bar's
 * tag. A tap moves INIT to recording, RECORDING to stopping, RECORDEND or PLAYEND to playback, and
 * PLAYING to stopped. The recorder reports back through onSessionStart, onSessionEnd and
 * onTimeout, which set the next tag and update texts, icons and the delete button. While
 * recording, RecordTimer counts seconds on the shared handler, ProgressThread2 fills the bar and
 * three staggered light pulses play. Listeners get 1, 2 or 3 when a recording starts, is kept or
 * is deleted.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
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

import com.zenvivel.media.PlayerManager;
import com.zenvivel.media.RecordCallback;
import com.zenvivel.media.RecordSession;
import com.zenvivel.media.TimeoutListener;
import com.zenvivel.media.TimeoutType;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.gankv2.AbstractCommentPlayerFragment;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.HDSimplePlayViewListener;
import com.zenvivel.venus.widget.circularbutton.RoundProgressBar;

import java.util.Random;

public class RecordButtonController implements View.OnClickListener, Animation.AnimationListener, TimeoutListener,
		RecordCallback, HDSimplePlayViewListener {
	
	/**
	 * Seconds of the last kept recording, set in onSessionEnd along with recordPath. resetRecord
	 * and clearRecordData set it back to -1. Being static, it is shared by all controllers.
	 */
	public static int recordSeconds = -1;//录音秒数
	public static String recordPath = "";//录音文件路径
	
	private RecordStateListener stateListener;
	public RecordSession recorder = PlayerManager.getInstance().getRecorder();
	/**
	 * Set true in onSessionEnd. On each tick RecordTimer checks it and calls stopRecording instead
	 * of counting.
	 */
	boolean recordFinished = false;
	/**
	 * Runs RecordTimer and StopRecordTask on the looper of the thread that built the controller.
	 */
	Handler handler = new Handler();
	private RecordTimer timerTask = new RecordTimer(this);
	/**
	 * Set by a MAX_TIME timeout, so that onSessionEnd reports the full limit instead of the timer
	 * count. onSessionEnd clears it again.
	 */
	private boolean maxTimeReached;
	/**
	 * Cleared when recording starts and set by the MIN_TIME timeout. If it is still false when the
	 * session ends, the take counts as too short and is discarded.
	 */
	protected boolean minTimeReached;

	private RelativeLayout recordLayout;
	private ImageView recordButton, deleteButton, loadingView;
	private TextView talkText, recordTimeText, chooseText;
	private Activity activity;
	RoundProgressBar progressBar;
	ImageView lightOne, lightTwo, lightThree;
	private TranslateAnimation bounceAnimation;
	AnimationSet lightOneAnimation, lightTwoAnimation, lightThreeAnimation;
	/**
	 * Gate for the light-animation chain. Once resetCircleColor clears it, the StartLight
	 * runnables and onAnimationEnd start nothing new.
	 */
	boolean animating;
	private boolean toastEnabled = true;
	/**
	 * The last second count passed to showRecordTime. A tap plays the recording only when this is
	 * above zero, and the playback bar is scaled by it.
	 */
	private int recordedDuration = 0;
	public static boolean shareToDynamic;

	private HDSimplePlayView playView;
	long lastTickTime;
	/**
	 * Progress ticks per second of recording. ProgressThread2 advances one tick every 100 ms, so a
	 * 60 s limit needs 60 × 10 = 600 ticks.
	 */
	private int progressScale = 10;
	View.OnLongClickListener hintLongClickListener;
	/**
	 * Shared with ProgressThread2. Setting it to the bar's max makes that thread's loop exit and
	 * reset the bar.
	 */
	int progressValue = 0;

	ImageView hintView;
	public RecordButtonController(Activity activity) {
		hintLongClickListener = new HintLongClickListener(this);
		this.activity = activity;
		lightOne = (ImageView) this.activity.findViewById(R.id.record_animation_light1);
		lightTwo = (ImageView) this.activity.findViewById(R.id.record_animation_light2);
		lightThree = (ImageView) this.activity.findViewById(R.id.record_animation_light3);
		recordLayout = (RelativeLayout) this.activity.findViewById(R.id.ganker_record_relative);
		deleteButton = (ImageView) this.activity.findViewById(R.id.send_gank_delete);
		deleteButton.setOnClickListener(this);

		recordButton = (ImageView) this.activity.findViewById(R.id.send_gank_record);
		talkText = (TextView) this.activity.findViewById(R.id.send_gank_talk);
		recordTimeText = (TextView) this.activity.findViewById(R.id.send_gank_record_time);
		progressBar = (RoundProgressBar) this.activity.findViewById(R.id.send_gank_roundProgressBar_id);
		loadingView = (ImageView) this.activity.findViewById(R.id.send_gank_loading);

		chooseText = (TextView) this.activity.findViewById(R.id.update_dynamic_choose);
		chooseText.setOnClickListener(this);
		progressBar.setOnClickListener(this);
		progressBar.setTag(RecordState2.INIT);
		progressBar.setOnLongClickListener(hintLongClickListener);
		playView = new HDSimplePlayView(activity);
		playView.setOnBubbleViewPlayListener(this);
		playView.setOnClickListener(this);

		hintView = (ImageView) this.activity.findViewById(R.id.send_gank_hint);

		recordLayout.setOnTouchListener(new TouchConsumer(this));

		// All three lights use the same 2500 ms pulse. onAnimationStart chains each light into the
		// next one.
		lightOneAnimation = createLightAnimation(2500);
		lightTwoAnimation = createLightAnimation(2500);
		lightOneAnimation.setAnimationListener(this);
		lightTwoAnimation.setAnimationListener(this);
		lightThreeAnimation = createLightAnimation(2500);
		lightThreeAnimation.setAnimationListener(this);
	}

	/**
	 * Shows the loading view and turns it once, 360° around its centre in 500 ms, while the
	 * recorder is being stopped. onSessionEnd hides it again.
	 */
	private void startLoadingAnimation() {
		loadingView.setVisibility(View.VISIBLE);
		AnimationSet finalAnim = new AnimationSet(true);
		RotateAnimation rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setDuration(500);
		finalAnim.addAnimation(rotateAnim);
		loadingView.startAnimation(finalAnim);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.update_dynamic_choose:
			// Flips the selection and copies it into the static shareToDynamic flag. A toast is
			// shown only when the flag is turned on.
			chooseText.setSelected(!chooseText.isSelected());
			if(chooseText.isSelected()) {
				CommonUtils.showToast(activity, "小伙伴会在你的动态里看到该杠题");
				RecordButtonController.shareToDynamic = true;
			} else {
				RecordButtonController.shareToDynamic = false;
			}
			break;
		case R.id.send_gank_roundProgressBar_id:
			if (progressBar.getTag() == RecordState2.INIT) {

				if (!recorder.isRunning()) {
					hintView.setVisibility(View.INVISIBLE);
					// Cleared while recording. It is set again when the user stops or when the max
					// time is reached.
					RecordingFlags.enabled = false;
					CommonUtils.logWithTag("gx_GetGankDialogFragment", "!mRecorder.isRecording()");
					minTimeReached = false;
					progressValue = 0;
					// A take shorter than 2 s is discarded in onSessionEnd.
					recorder.setMinTime(2 * 1000);
					// The recorder limit and the bar max change together. When vipTypeId is 5, the
					// limit is 70 s with 700 ticks, otherwise 60 s with 600 ticks. Either way the
					// 100 ms progress thread fills the bar exactly at the limit.
					if (((BaseActivity) activity).getUserInfo().vipTypeId == 5) {
						recorder.setMaxTime(70 * 1000);
						progressBar.setMax(70 * progressScale);
					} else {
						recorder.setMaxTime(60 * 1000);
						progressBar.setMax(60 * progressScale);
					}
					recorder.setTimeoutListener(this);
					recorder.setCallback(this);
					// The tag stays INIT until onSessionStart switches it to RECORDING.
					recorder.start(AppConfig.getRecordFilePath(activity), 1, 8000, 1);
					new ProgressThread2(RecordButtonController.this).start();
				}
			} else if (progressBar.getTag() == RecordState2.RECORDING) {
				
				if (recorder.isRunning()) {
					// Ends the light chain and the progress thread, then hides the bar behind the
					// spinning loading view.
					resetCircleColor();
					resetProgress();
					progressBar.setVisibility(View.INVISIBLE);
					startLoadingAnimation();

					CommonUtils.logWithTag("gx_GetGankDialogFragment", "mRecorder.isRecording()");
					// 关闭录音
					RecordingFlags.enabled = true;

					// The recorder is stopped one second later by StopRecordTask. onSessionEnd
					// then shows the bar again.
					handler.postDelayed(new StopRecordTask(this), 1000);
				}
				
			} else if (progressBar.getTag() == RecordState2.RECORDEND || progressBar.getTag() == RecordState2.PLAYEND) {
				// recordedDuration is 0 after clearRecordData, so there is nothing to play.
				if (recordedDuration > 0) {
					HDSimplePlayView.pauseAll();
					recordButton.setImageResource(R.drawable.common_stop);
					playView.setAudioSource(AppConfig.getRecordFilePath(activity), true, -1);
					playView.startPlayback();
					// The bar runs for the length of the clip: 12 s gives a max of 120 ticks.
					new ProgressThread2(this, recordedDuration * progressScale).start();
					progressBar.setTag(RecordState2.PLAYING);
				}
			} else if (progressBar.getTag() == RecordState2.PLAYING) { //正在播放
				CommonUtils.log("stopAll RecordManager onClick");
				HDSimplePlayView.stopAll();
				recordButton.setImageResource(R.drawable.common_begin);
				// Ends the playback progress thread. The tag stays PLAYING until onPlayStop moves
				// it to PLAYEND.
				progressValue = progressBar.getMax();
			}
			break;
			
		case R.id.send_gank_delete:
			// Mode 1 labels the button for recording again. The listener then gets 3.
			clearRecordData(1);
			if (stateListener != null) {
				stateListener.onStateChanged(StateNone);
			}
			break;
		}
	}

	/**
	 * A lighter reset than clearRecordData. It stops the recorder, sets the tag back to INIT and
	 * clears the duration and the static results, but leaves icons, the timer and the progress as
	 * they are.
	 */
	public void resetRecord() {
		talkText.setText("开始录音");
		if (recorder.isRunning()) {
			recorder.stop();
		}
		this.progressBar.setTag(RecordState2.INIT);
		recordedDuration = 0;
		recordSeconds = -1;
		recordPath = "";
	}
	
	/**
	 * A full reset to INIT. It stops bubble playback and the recorder, ends the progress thread,
	 * resets the timer and hides the time text and the delete button. Mode 1 shows the re-record
	 * label, mode 2 the start label, and any other value keeps the current text.
	 */
	public void clearRecordData(int mode) {

		CommonUtils.log("stopAll RecordManager clearRecordData");
		PlayerManager.getInstance().stopByTag("bubble");
		timerTask.resetShowSeconds();
		progressValue = progressBar.getMax();

		// This also sets recordedDuration to 0, before the text is hidden again.
		showRecordTime(String.valueOf(0));
		this.recordTimeText.setVisibility(View.INVISIBLE);
		this.recordButton.setImageResource(R.drawable.common_mic);
		this.deleteButton.setVisibility(View.INVISIBLE);

		switch (mode) {
		case 1:
			this.talkText.setText("重新录音");
			break;
		case 2:
			this.talkText.setText("开始录音");
			break;
		}

		if (recorder.isRunning()) {
			recorder.stop();
		}
		this.progressBar.setTag(RecordState2.INIT);
		if (playView != null && RecordState2.PLAYING == this.progressBar.getTag()) {
			HDSimplePlayView.stopAll();
		}
		recordedDuration = 0;
		recordSeconds = -1;
		recordPath = "";
		handler.removeCallbacks(timerTask);
	}
	
	/**
	 * Values passed to RecordStateListener: 1 when recording starts, 2 when a take is kept, 3 when
	 * it is deleted.
	 */
	private static final int StateRecording = 1;
	private static final int StateRecordEnd = 2;
	private static final int StateNone = 3;

	@Override
	public void onPlayStart(HDSimplePlayView playView) {

	}

	@Override
	public void onPlayStop(HDSimplePlayView playView, int whyStop, boolean isAutoPlayOn) {
		// Only the PLAYING state becomes PLAYEND. Any state other than INIT gets the play icon
		// back.
		if(progressBar.getTag() == RecordState2.PLAYING) {
			progressBar.setTag(RecordState2.PLAYEND);
		}
		if(progressBar.getTag() != RecordState2.INIT) {
			recordButton.setImageResource(R.drawable.common_begin);
		}
	}

	@Override
	public void onTimeout(TimeoutType type) {
		switch (type) {
		case MAX_TIME:
			// The recorder reached its limit, so it is stopped now and onSessionEnd reports the
			// full limit.
			maxTimeReached = true;
			recorder.stop();
			RecordingFlags.enabled = true;
			break;
		case MIN_TIME:
			// The take has passed the 2 s minimum set in onClick.
			minTimeReached = true;
			break;
		}
	}

	@Override
	public void onSessionStart(RecordSession session) {
		AbstractCommentPlayerFragment.bubblePlaying = false;
		// Stops anything playing under the bubble tag before recording starts.
		PlayerManager.getInstance().stopByTag("bubble");
		recordFinished = false;
		talkText.setText(R.string.end_click);
		// Starts the once-a-second RecordTimer, which shows 1 on its first run.
		handler.post(timerTask);
		lastTickTime = System.currentTimeMillis();
		progressBar.setTag(RecordState2.RECORDING);
		startLightAnimation();
		if (stateListener != null) {
			stateListener.onStateChanged(StateRecording);
		}
	}

	@Override
	public void onSessionEnd(RecordSession session, int reason) {
		new Handler().postDelayed(new EmptyRunnable(this), 150);
		recordFinished = true;
		// The last count shown, e.g. 7 after the timer has shown 1 to 7. If MAX_TIME fired, it is
		// replaced by 70 or 60.
		int seconds = timerTask.getElapsedSeconds();
		
		resetCircleColor();
		loadingView.setVisibility(View.GONE);
		this.progressBar.setVisibility(View.VISIBLE);
		
		if (maxTimeReached) {
			if (((BaseActivity) activity).getUserInfo().vipTypeId == 5) {
				seconds = 70;
			} else {
				seconds = 60;
			}
			maxTimeReached = false;
		}
		recordSeconds = seconds;
		recordPath = AppConfig.getRecordFilePath(activity);
		// The take is too short: a centred image toast is shown, then the texts, icon, timer and
		// progress are reset and the state goes back to INIT. This happens only while the activity
		// is not finishing and toasts are enabled.
		if (!minTimeReached) {
			if (activity != null && !activity.isFinishing() && toastEnabled) {
				Toast toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				ImageView imageView = new ImageView(activity);
				imageView.setImageResource(R.drawable.speakstate_none);
				toast.setView(imageView);
				toast.show();
				//录音时间太短会清理图标
				recordTimeText.setText("");
				talkText.setText("点击重录");
				recordButton.setImageResource(R.drawable.common_mic);
				//清理录音状态等等
				timerTask.resetShowSeconds();
				progressValue = progressBar.getMax();
				progressBar.setTag(RecordState2.INIT);
				resetRecord();
			}
		} else {
			// The take is kept. RECORDEND makes the next tap play it, the delete button appears
			// and the listener gets 2.
			talkText.setText("点击播放");
			recordButton.setImageResource(R.drawable.common_begin);
			progressBar.setTag(RecordState2.RECORDEND);
			deleteButton.setVisibility(View.VISIBLE);
			timerTask.resetShowSeconds();
			if (stateListener != null) {
				stateListener.onStateChanged(StateRecordEnd);
			}
		}
		handler.removeCallbacks(timerTask);
	}

	/**
	 * Shows the seconds with a trailing double quote and stores them as recordedDuration.
	 * recordTime must be a decimal integer, otherwise parseInt throws NumberFormatException.
	 */
	public void showRecordTime(String recordTime) {
		if (recordTimeText != null) {
			recordTimeText.setVisibility(View.VISIBLE);
			recordTimeText.setText(recordTime + "\"");
			recordedDuration = Integer.parseInt(recordTime);
		}
	}

	/**
	 * Called by RecordTimer once recordFinished is set. It stops the recorder and any further
	 * ticks.
	 */
	public void stopRecording() {
		recorder.stop();
		handler.removeCallbacks(timerTask);
	}

	/**
	 * Restores the bar's colour from resources and clears animating, which ends the light chain.
	 */
	public void resetCircleColor() {
		progressBar.setCircleColor(activity.getResources().getColor(R.color.roundprogresspar));
		animating = false;
	}

	public void startLightAnimation() {
		animating = true;
		progressBar.setCircleColor(Color.WHITE);
		lightOne.startAnimation(lightOneAnimation);
		scheduleBounce();
	}

	/**
	 * Builds a 300 ms vertical move from y 48 up by a random 0 to 47 pixels, played back once in
	 * reverse. For example, a delta of 20 goes from 48 to 28 and back to 48. While animating is
	 * set, onAnimationEnd rebuilds it with a new delta.
	 */
	public void scheduleBounce() {
		int randomDelta = new Random().nextInt(48);
		bounceAnimation = new TranslateAnimation(0f, 0f, 48, 48 - randomDelta);
		bounceAnimation.setAnimationListener(this);
		bounceAnimation.setFillAfter(true);
		bounceAnimation.setRepeatCount(1);
		bounceAnimation.setRepeatMode(Animation.REVERSE);
		bounceAnimation.setDuration(300);
	}

	/**
	 * Each light starts the next one 833 ms after it starts itself: one, two, three, then one
	 * again. Three steps take 2499 ms, about one 2500 ms pulse, so the lights stay evenly spaced.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		if (animation == lightOneAnimation) {
			lightOne.postDelayed(new StartLightTwoAnimation(this), 833);
		} else if (animation == lightTwoAnimation) {
			lightTwo.postDelayed(new StartLightThreeAnimation(this), 833);
		} else if (animation == lightThreeAnimation) {
			lightThree.postDelayed(new StartLightOneAnimation(this), 833);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!animating) {
			return;
		} else if (animation == lightOneAnimation) {
			// do nothing, its timer has started
		} else if (animation == lightTwoAnimation) {
			// do nothing, its timer has started
		} else if (animation == bounceAnimation) {
			scheduleBounce();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	/**
	 * One pulse grows from 1× to 2.5× around its centre while fading from opaque to clear over
	 * duration ms. fillAfter keeps the final, invisible frame until the pulse is restarted.
	 */
	private AnimationSet createLightAnimation(int duration) {
		AnimationSet anim = new AnimationSet(false);
		ScaleAnimation scale = new ScaleAnimation(1f, 2.5f, 1f, 2.5f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
		alpha.setDuration(duration);
		scale.setDuration(duration);
		anim.addAnimation(scale);
		anim.addAnimation(alpha);
		anim.setFillAfter(true);
		return anim;
	}

	public void setShareToDynamic(boolean shareToDynamic) {
		RecordButtonController.shareToDynamic = shareToDynamic;
		chooseText.setSelected(shareToDynamic);
	}

	public void setChooseVisible(boolean visible) {
		chooseText.setVisibility(visible? View.VISIBLE : View.GONE);
	}

	public RecordSession getRecorder() {
		return recorder;
	}

	public void setRecordStateListener(RecordStateListener stateListener) {
		this.stateListener = stateListener;
	}

	/**
	 * Ends any running ProgressThread2 by meeting the bound of its loop.
	 */
	public void resetProgress() {
		progressValue = progressBar.getMax();
	}

}
