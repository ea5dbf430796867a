/*
 * Lets the user record a voice clip for a chosen photo, play it back, delete it, and upload the
 * photo and clip to a subject. The record ring's tag holds a RecordState that onClick steps
 * through: INIT starts the recording session, RECORDING stops the take, RECORDEND or PLAYEND plays
 * it back, and PLAYING stops playback. onSessionStart and onSessionEnd move the tag forward and
 * decide whether a take is kept. ProgressThread and RecordTimerRunnable drive the ring and the
 * seconds label through fields and a handler shared with this class, while pulse animations run
 * during a take.
 */
package com.zenvivel.venus.ui.photosubject;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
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
import com.zenvivel.venus.model.SubjectsUploadphoto;
import com.zenvivel.venus.ui.gankv3.RecordingFlags;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.circularbutton.RoundProgressBar;

import java.util.Random;

public class SubjectUploadphotoActivity extends BaseActivity implements OnClickListener, AnimationListener, TimeoutListener, RecordCallback {
    /**
     * Set by the MIN_TIME timeout and cleared when a take starts; onSessionEnd keeps a take only
     * when it is true.
     */
    protected boolean minTimeReached;
    
	private ImageView deleteButton;
	private TextView recordTimeText;
	ImageView hintImage;
	RoundProgressBar recordProgress;
	long recordStartTime;
	ImageView lightImage1, lightImage2, lightImage3;
	AnimationSet lightAnim1, lightAnim2, lightAnim3;
	private HDImageView photoImage;
	private ImageView loadingImage;
	private HDSimplePlayView playView;
	/**
	 * Set by the MAX_TIME timeout so that onSessionEnd reports the full limit instead of the
	 * timer's count; onSessionEnd clears it.
	 */
	private boolean maxTimeReached;
	/**
	 * True from startPulse until stopRecording; onResume restarts the pulse while it is set, and
	 * onAnimationEnd stops rebuilding the move animation once it is false.
	 */
	boolean pulsing;
	private ImageView recordImage;
	private TextView talkText;

	@Override
	protected void onCreateContent() {
		super.onCreateContent();

		configureAudioRoute();
	}

	@Override
	protected void createContentView() {
		setContentView(R.layout.photovoiceedit);
	}

	/** Activity method called to hook up views. */
	private void configureAudioRoute() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new BitmapDrawable());
		actionBar.setTitle(R.string.upload_voice);
		photoImage = (HDImageView) findViewById(R.id.photo_edit_img);
		// The photo from the photourl extra is decoded sampled down to the display size rather
		// than at full resolution.
		Bitmap photoBitmap = CommonUtils.decodeSampledBitmap(getIntent().getStringExtra("photourl"), getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
		photoImage.setImageBitmap(photoBitmap);
		deleteButton = (ImageView) findViewById(R.id.photo_up_delete);
		deleteButton.setOnClickListener(this);
		recordTimeText = (TextView) findViewById(R.id.photo_up_record_time);
		hintImage = (ImageView) findViewById(R.id.photo_up_hint);
		// The ring is kept in two fields, and both refer to this one view.
		recordProgress = recordProgressBar = (RoundProgressBar) findViewById(R.id.photo_up_roundProgressBar_id);
		recordProgress.setOnClickListener(this);
		// INIT is the first state onClick checks; a long press goes to RecordLongClickListener
		// instead.
		recordProgress.setTag(RecordState.INIT);
		recordProgress.setOnLongClickListener(longClickListener);
		recordImage = (ImageView) findViewById(R.id.photo_up_record);
		loadingImage = (ImageView) findViewById(R.id.photo_up_loading);
		talkText = (TextView) findViewById(R.id.photo_up_talk);
		
		lightImage1 = (ImageView) findViewById(R.id.record_animation_light1);
		lightImage2 = (ImageView) findViewById(R.id.record_animation_light2);
		lightImage3 = (ImageView) findViewById(R.id.record_animation_light3);
		
		// The playback view is built in code rather than found in the layout, and this activity is
		// its play listener, whose onPlayStop moves PLAYING to PLAYEND.
		playView = new HDSimplePlayView(this);
        playView.setOnBubbleViewPlayListener(this);
        playView.setOnClickListener(this);
		
		// All three pulses last 2500ms, and this activity listens to each so that onAnimationStart
		// can react when each one begins.
		lightAnim1 = createPulseAnimation(2500);
		lightAnim2 = createPulseAnimation(2500);
		lightAnim1.setAnimationListener(this);
		lightAnim2.setAnimationListener(this);

		lightAnim3 = createPulseAnimation(2500);
		lightAnim3.setAnimationListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The upload item starts hidden: onSessionEnd shows it after a kept take, and delete hides
		// it again. Show-as-action value 2 is MenuItem.SHOW_AS_ACTION_ALWAYS.
		uploadMenuItem = menu.add(0, R.id.phtop_up_new_menu, 0, "上传");
		MenuItemCompat.setShowAsAction(uploadMenuItem, 2);
		uploadMenuItem.setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	MenuItem uploadMenuItem = null;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: {
			finish();
			break;
		}
		case R.id.phtop_up_new_menu:
			// The recorder's tag holds the file path of a kept take and is emptied on delete, so
			// an empty tag means there is nothing to upload; voiceSeconds is the length that
			// onSessionEnd stored.
			if (recorder.getTag().length() > 0) {
				uploadPhoto(voiceSeconds, AppConfig.getRecordFilePath(this));
				MenuItemCompat.setShowAsAction(uploadMenuItem, 2);
			} else {
				CommonUtils.showToast(this, "亲还没录音噢");
			}
			break;

		default:
			break;
		}
		// Every item is reported as handled, so the base class never receives these selections.
		return true;
	}

	/**
	 * Dismisses the reply tool bar if it's showing; otherwise navigates up.
	 */
	@Override
	protected void navigateUp() {
		boolean fragmentReleased = dismissReplyFragment();
		if (!fragmentReleased) {
			super.navigateUp();
		}
	}

	/**
	 * Hijacks the BACK key to dismiss reply tool bar if it 's showing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			if (dismissReplyFragment()) {
				// Skipping super.onKeyDown means the press does not reach the default BACK
				// handling, so only the reply bar is closed.
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/** @return whether or not we pulled the reply tool fragment out */
	private boolean dismissReplyFragment() {
		FragmentManager manager = getSupportFragmentManager();
		manager.beginTransaction();
		ReplyToolFragment replyFragment = (ReplyToolFragment) manager.findFragmentByTag("reply_tool_fragment");
		// Only a reply fragment whose bar mode is 1 counts as showing; it is discarded, and the
		// caller stops there.
		if (replyFragment != null && replyFragment.getBarMode() == 1) {
			replyFragment.onDiscardClicked();
			return true;
		}
		return false;
	}

	private void showUploading() {
		loadingImage.setVisibility(View.VISIBLE);
		AnimationSet animSet = new AnimationSet(true);
		// Two full turns in one second around the loader's center; the animation is started once
		// and does not repeat.
		RotateAnimation rotateAnim = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setDuration(1000);
		animSet.addAnimation(rotateAnim);
		loadingImage.startAnimation(animSet);
	}
    /**
     * Handles taps on the record button and on the delete button.
     */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_up_roundProgressBar_id: {
			// Tags are compared with ==, so each state must be the same shared constant, and every
			// branch ends in break, so one tap advances at most one state.
			if (recordProgress.getTag() == RecordState.INIT) {
				if (!recorder.isRunning()) {
					hintImage.setVisibility(View.INVISIBLE);
					// RecordingFlags.enabled is cleared while recording and set back when the user
					// taps to stop, at the time limit, or when the screen closes mid-take.
					RecordingFlags.enabled = false;
					CommonUtils.logWithTag("gx_GetGankDialogFragment", "!mRecorder.isRecording()");
					// A new take starts with the minimum not yet reached and lastProgress at 0;
					// the session fires MIN_TIME after 2000ms.
					minTimeReached = false;
					lastProgress = 0;
					recorder.setMinTime(2000);
					// When vipTypeId is 5 the limit is 70 seconds, otherwise 60; at 10 steps per
					// second the ring's max becomes 700 or 600.
					if(getVenusApplication().getUserInfo().vipTypeId == 5){
					    recorder.setMaxTime(70000);
	                    recordProgress.setMax(progressPerSecond * 70);
					}
					else{
					    recorder.setMaxTime(60000);
					    recordProgress.setMax(progressPerSecond * 60);
					}
					recorder.setTimeoutListener(this);
					recorder.setCallback(this);
					recorder.start(AppConfig.getRecordFilePath(this), MediaRecorder.AudioSource.MIC, 8000, 1);
					new ProgressThread(this).start();
				}
				break;
			}
			if (recordProgress.getTag() == RecordState.RECORDING) {
				if (recorder.isRunning()) {
					// stopRecording only ends the pulse, so the ring is filled to its max, hidden
					// behind the spinning loader, and UploadTaskRunnable is posted one second
					// later.
					stopRecording();
					lastProgress = recordProgress.getMax();
					recordProgress.setVisibility(View.INVISIBLE);
					showUploading();
					CommonUtils.logWithTag("gx_GetGankDialogFragment", "mRecorder.isRecording()");
					RecordingFlags.enabled = true;
					handler.postDelayed(new UploadTaskRunnable(this), 1000);
				}
				break;
			}
			if (recordProgress.getTag() == RecordState.RECORDEND || recordProgress.getTag() == RecordState.PLAYEND) {
				// Playback needs recordedSeconds, which setRecordTime parses from the label; the
				// progress thread gets the total step count, e.g. 8 seconds give 80.
				if (recordedSeconds > 0) {
					playView.prepareForPlayback();
					recordImage.setImageResource(R.drawable.common_stop);
					playView.setVoice(AppConfig.getRecordFilePath(this), true, -1);
					playView.startPlayback();
					new ProgressThread(this, recordedSeconds * progressPerSecond).start();
					recordProgress.setTag(RecordState.PLAYING);
				}
				break;
			}if (recordProgress.getTag() == RecordState.PLAYING) {
                // The tag stays PLAYING here; onPlayStop is the only place in this class that
                // moves it to PLAYEND.
                playView.stopPlayback();
                recordImage.setImageResource(R.drawable.common_begin);
                lastProgress = recordProgress.getMax();
            }
            break;
		}
		case R.id.photo_up_delete: {
			// Delete clears the timer, label, recorder tag and both second counts, stops any
			// playback and hides the upload item, which returns the screen to INIT.
			timerTask.reset();
			lastProgress = recordProgress.getMax();
			setRecordTime(String.valueOf(0));
			recordTimeText.setVisibility(View.INVISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
			talkText.setText("重新录音");
			recorder.setTag("");
			if (playView != null && RecordState.PLAYING == recordProgress.getTag()) {
	              playView.stopPlayback();
			}
			recordProgress.setTag(RecordState.INIT);
			recordImage.setImageResource(R.drawable.common_mic);
			recordedSeconds = 0;
			// -1 means there is no clip; uploadPhoto attaches a voice only when the length is
			// above 0.
			voiceSeconds = -1;
			uploadMenuItem.setVisible(false);
			break;
		}
		default:
			break;
		}
	}


	/** Uploads the photo, together with the recorded voice if there is one. */
	public void uploadPhoto(int seconds, String voicePath) {
		ApiAsyncTask<SubjectsUploadphoto> callback = new UploadPhotoCallback(this, this); 
		SubjectsUploadphoto.Input input = new SubjectsUploadphoto.Input();
		input.setPhoto(getIntent().getStringExtra("photourl"));
		// A length of zero or less, such as the -1 left by delete, sends the photo without any
		// voice.
		if (seconds > 0) {
			input.setVoice(voicePath);
			input.setVoicetime(seconds);
		}
		input.setSubjectid(getIntent().getIntExtra("subject_id",0));
		callback.sendWithActivity("subjects/uploadphoto", input, this, getString(R.string.transmission_ing));
	}

	/** Removes any showing comment bar fragment. */
	final void dismissCommentBar() {
		FragmentManager fm = getSupportFragmentManager();
		Fragment commentFragment = fm.findFragmentByTag("tag_comment_bottom_bar");
		if (commentFragment != null) {
			fm.popBackStack();
		}
	}


	int lastProgress = 0;

	@Override
	protected void onDestroy() {
		if (recordProgress.getTag() == RecordState.RECORDING) {
			RecordingFlags.enabled = true;
		}
		// The session is stopped and the pulse ended before the comment bar is removed;
		// commitAllowingStateLoss lets that removal run even after the state has been saved.
		recorder.stop();
		stopRecording();
		FragmentManager fm = getSupportFragmentManager();
		Fragment commentFragment = fm.findFragmentByTag("tag_comment_bottom_bar");
		if (commentFragment != null) {
			fm.beginTransaction().remove(commentFragment).commitAllowingStateLoss();
		}

		super.onDestroy();
	}

	@Override
	public void onTimeout(TimeoutType type) {
		// MAX_TIME stops the session and marks the take as full length for onSessionEnd; MIN_TIME
		// only marks the take as long enough to keep.
		switch (type) {
		case MAX_TIME:
			maxTimeReached = true;
			recorder.stop();
			RecordingFlags.enabled = true;
			break;
		case MIN_TIME:
			minTimeReached = true;
			break;
		default:
			break;
		}

	}

	/**
	 * The length sent with the upload: -1 until a take is kept, then the timer's seconds or the
	 * full limit.
	 */
	protected int voiceSeconds = -1;

	@Override
	public void onSessionStart(com.zenvivel.media.RecordSession session) {
		recording = false;
		talkText.setText(R.string.end_click);
		// The tag becomes RECORDING only here, once the session reports that it has started; the
		// timer task is posted on the shared handler and the pulse begins.
		handler.post(timerTask);
		recordStartTime = System.currentTimeMillis();
		recordProgress.setTag(RecordState.RECORDING);
		startPulse();
	}

	@Override
	public void onSessionEnd(com.zenvivel.media.RecordSession session, int reason) {
		recording = true;
		// Seconds are read from the timer before any reset; a MAX_TIME end replaces them with the
		// full limit, so a take cut at the 60-second limit reports 60 whatever the timer counted.
		int seconds = timerTask.getElapsedSeconds();
		stopRecording();
		loadingImage.setVisibility(View.GONE);
		recordProgress.setVisibility(View.VISIBLE);
		if (maxTimeReached) {
		    
		      if(getVenusApplication().getUserInfo().vipTypeId == 5){
                seconds = 70;
              }
              else{
                  seconds = 60;
              }
			maxTimeReached = false;
		}
		voiceSeconds = seconds;
		// A take that ended before MIN_TIME is dropped: a centered image toast is shown and the
		// screen goes back to INIT. A kept take moves to RECORDEND, stores its file path as the
		// recorder's tag, and shows the delete button and upload item.
		if (!minTimeReached) {
			if (!(this == null || isFinishing())) {
				if (showToast) {
					Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					ImageView img = new ImageView(this);
					img.setImageResource(R.drawable.speakstate_none);
					toast.setView(img);
					toast.show();
					recordTimeText.setText("");
					talkText.setText("点击重录");
					recordImage.setImageResource(R.drawable.common_mic);
					timerTask.reset();
					recordProgress.setTag(RecordState.INIT);
				}
			}
		}else{
			talkText.setText("点击播放");
			recordImage.setImageResource(R.drawable.common_begin);
			recordProgress.setTag(RecordState.RECORDEND);
			deleteButton.setVisibility(View.VISIBLE);
			timerTask.reset();
			recorder.setTag(AppConfig.getRecordFilePath(this));
			uploadMenuItem.setVisible(true);
		}
		// The timer stops in both cases.
		handler.removeCallbacks(timerTask);
	}
	
    int recordedSeconds = 0;
    /** Progress steps per recorded second. */
    private int progressPerSecond = 10;
    private boolean showToast = true;
    public void setRecordTime(String time) {
        if (recordTimeText != null) {
            recordTimeText.setVisibility(View.VISIBLE);
            // The seconds are shown with a trailing double-quote mark and stored in
            // recordedSeconds for playback; time must be a decimal integer, or parseInt throws.
            // Nothing happens before the label view has been found.
            recordTimeText.setText(time + "\"");
            recordedSeconds = Integer.parseInt(time);
        }
    }

	boolean recording = false;
	Handler handler = new Handler();
	/**
	 * Posted at session start, reset on delete and at the end of a take, and removed when a take
	 * ends or finishGuide runs.
	 */
	private RecordTimerRunnable timerTask = new RecordTimerRunnable(this);
	// what ProgressThread and RecordTimerRunnable use: the same bar and the same handler
	RoundProgressBar recordProgressBar;
	int progressValue;
	Handler timerHandler = handler;
	long lastTickTime;

	void showRecordSeconds(String seconds) {
		setRecordTime(seconds);
	}

	public void finishGuide() {
	    // Stops the session and removes any pending timer ticks.
	    recorder.stop();
        handler.removeCallbacks(timerTask);
    }
	
    /**
     * Taken from PlayerManager when the activity is constructed.
     */
    protected RecordSession recorder = PlayerManager.getInstance().getRecorder();
    OnLongClickListener longClickListener = new RecordLongClickListener(this);

	@Override
	protected void onResume() {
		super.onResume();

		// Restarts the pulse when the screen resumes during a take.
		if (pulsing) {
			startPulse();
		}
		onNewsSelected();
	}

	private int layoutHeight = -1;

	public void onNewsSelected() {
		LayoutParams params = (LayoutParams) findViewById(R.id.photo_up_layout_voice).getLayoutParams();
		// -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the voice area is set to fill its parent.
		params.height = layoutHeight;
	}

	public void startPulse() {
		pulsing = true;
		recordProgress.setCircleColor(Color.WHITE);
		// Only the first ring is started here; what follows is driven from onAnimationStart.
		lightImage1.startAnimation(lightAnim1);

		onRecommendSelected();
	}

	public void onRecommendSelected() {
		// Builds a 300ms vertical move from 48 pixels up by a random 0 to 47, reversing once and
		// keeping its final position; onAnimationEnd builds a fresh one each time it ends while
		// pulsing.
		int delta = new Random().nextInt(48);
		translateAnim = new TranslateAnimation(0, 0, 48, 48 - delta);
        translateAnim.setAnimationListener(this);
        translateAnim.setFillAfter(true);
        translateAnim.setRepeatCount(1);
        translateAnim.setRepeatMode(Animation.REVERSE);
        translateAnim.setDuration(300);
	}
    public void stopRecording() {
        // Ends only the pulse state by restoring the ring's normal colour and clearing pulsing;
        // the recording session itself is left running.
        recordProgress.setCircleColor(getResources().getColor(R.color.roundprogresspar));
        pulsing = false;
    }

	private TranslateAnimation translateAnim;

	@Override
	public void onAnimationStart(Animation animation) {
		if (animation == lightAnim1) {
			// Each ring's start posts its runnable after a third of lightAnim1's duration, 2500 /
			// 3 = 833ms.
			lightImage1.postDelayed(new CoverAnimationRunnable(this), (int) (lightAnim1.getDuration() / 3.0));
		} else if (animation == lightAnim2) {
			lightImage2.postDelayed(new ImageAnimationRunnable(this), (int) (lightAnim1.getDuration() / 3.0));
		} else if (animation == lightAnim3) {
			lightImage3.postDelayed(new TitleAnimationRunnable(this), (int) (lightAnim1.getDuration() / 3.0));
		}

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!pulsing) {
			return;
		}
		// Only the move animation is rebuilt; pulse ends are ignored, and nothing is rebuilt once
		// pulsing is false.
		if (animation != lightAnim1 && animation != lightAnim2 && animation == translateAnim) {
			onRecommendSelected();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	private AnimationSet createPulseAnimation(int duration) {
		// Grows the view to 2.5 times its size around its center while fading it out over the same
		// duration, and holds that final state.
		AnimationSet pulseAnim = new AnimationSet(false);
		ScaleAnimation sa = new ScaleAnimation(1.0f, 2.5f, 1.0f, 2.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
		aa.setDuration(duration);
		sa.setDuration(duration);
		pulseAnim.addAnimation(sa);
		pulseAnim.addAnimation(aa);
		pulseAnim.setFillAfter(true);
		return pulseAnim;
	}

	@Override
	public void onPlayStop(HDSimplePlayView v, int talkId, boolean onDestroy) {
		super.onPlayStop(v, talkId, onDestroy);
		// When playback stops, PLAYING moves to PLAYEND, so the next tap plays the clip again; any
		// other state is left as it is.
		if (recordProgress.getTag() == RecordState.PLAYING) {
			recordProgress.setTag(RecordState.PLAYEND);
			recordImage.setImageResource(R.drawable.common_begin);
		}
	}
	
}
