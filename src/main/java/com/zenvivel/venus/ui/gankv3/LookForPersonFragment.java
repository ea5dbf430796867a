/*
 * Shows one stranger's voice clip at a time on an animated card. The user can play it, like it,
 * say hi, or swipe left to move to the next voice. onViewCreated binds the views, starts the
 * looping background motion and calls loadVoice. loadVoice either takes the head of the buffered
 * voiceList or sends a find/findvoice request, and bindVoiceData then fills the card and starts
 * playback. The HDSimplePlayView start and stop callbacks drive the ripple lights and the heart
 * drop-in, and animation-end callbacks hide panels once their exit motion finishes. The flags
 * praised, heartAnimating, currentAccountId and lastVoiceId are shared by the touch, click,
 * playback and animation handlers, and they decide which effects run.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.FeedsUp;
import com.zenvivel.venus.model.FindFindvoice;
import com.zenvivel.venus.model.FindFindvoice.FindFindvoiceData;
import com.zenvivel.venus.model.FindListenvoice;
import com.zenvivel.venus.ui.chat.ChatActivity;
import com.zenvivel.venus.ui.usercenter.FeedUplistActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.PrefsUtil;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.HDSimplePlayViewListener;

import java.util.ArrayList;

public class LookForPersonFragment extends BaseFragment implements OnClickListener,
		OnTouchListener, AnimationListener, HDSimplePlayViewListener {

	protected static String PAGE_NAME = "look_for_person";
	private RelativeLayout friendsLayout, slipChangeLayout;
	private RelativeLayout heartLayout;
	private LinearLayout praiseLayout, listenNumberLayout,hiLayout,portraitLayout;
	/**
	 * Touch coordinates kept between ACTION_DOWN and ACTION_UP on the swipe area. Only the
	 * horizontal distance decides whether a swipe changes the voice.
	 */
	private float upX;
	private float downX, upY, downY;
	private ImageView bgUpImage1, bgUpImage2,slipBgImage,hiHeartImage;
	private ImageView portraitBgImage;
	TextView upNumText, playerTimeText;
	private TextView voiceListenCountText;
	private TextView heartWord, voiceWord, whatWord;
	ImageView recordLight1, recordLight2, recordLight3;
	private ImageView genderImage,waveImage,strangerImage,answerImage, whatImage;
	private HDPortrait portrait;
	private TextView nicknameText;
	private HDSimplePlayView voicePlayView;
	private Context context;
	private AnimationSet heartAnimation, heartOutAnimation;
	AnimationSet lightAnimation1, lightAnimation2, lightAnimation3;
	private AnimationSet strangerAnimation;
	private ImageView heartImage;
	/**
	 * Set when the heart drops in on a new account's first play. It is cleared only when
	 * heartOutAnimation ends, and a swipe checks it to decide whether the heart panel must slide
	 * out.
	 */
	private boolean heartAnimating;
	/**
	 * True means the current voice is in the not-yet-liked state, so a heart tap may like it.
	 * togglePraise flips it, and the liked state leaves it false.
	 */
	private boolean praised = true;
	private Fragment currentFragment;
	/**
	 * Account of the voice whose heart drop-in last ran. It starts at 0. A new play from the same
	 * account skips the drop-in and only restarts the lights.
	 */
	private int currentAccountId;
	RelativeLayout progressLayout;
	/**
	 * Voice currently shown. Most click, play and feed handlers dereference it, so they assume
	 * loadVoice has already assigned it.
	 */
	FindFindvoiceData voiceData;
	/**
	 * Overwritten by every createLoopTranslateAnimation call, so after onViewCreated it holds only
	 * the bgUpImage2 animation.
	 */
	private TranslateAnimation lastTranslateAnimation;



	/**
	 * Buffer of fetched voices. loadVoice reads index 0 and posts a runnable that handles the head
	 * after 500 ms.
	 */
	ArrayList<FindFindvoiceData> voiceList = new ArrayList<FindFindvoiceData>();
	boolean playing;
	private SharedPreferences prefs;
	private final int animDuration = 1500;
	boolean lightAnimating = false;
	/**
	 * Preference key for the first-use prompt. A missing value reads as true, so the prompt shows
	 * until the user dismisses it.
	 */
	private String promptKey = "prompt_box";

	Handler handler = new VoiceListHandler(this);
	private int lastVoiceId;
	int voiceTime;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent. The inflater's context is kept for the pixel
		// conversion in onTouch.
		rootView = inflater.inflate(R.layout.look_for_friends2, null);
		context = inflater.getContext();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		friendsLayout = (RelativeLayout) findChildView(R.id.look_for_friends_relative);
		heartLayout = (RelativeLayout) findChildView(R.id.look_for_heart_relative);
		praiseLayout = (LinearLayout) findChildView(R.id.look_for_praise_linear);
		hiLayout = (LinearLayout) findChildView(R.id.look_for_hi_linear);
		portraitLayout = (LinearLayout) findChildView(R.id.look_for_portrait_linear);
		slipChangeLayout = (RelativeLayout) findChildView(R.id.left_slip_change_sound);
		listenNumberLayout = (LinearLayout) findChildView(R.id.voice_listen_number_linear);
		voiceListenCountText = (TextView) findChildView(R.id.voice_listen_number);

		portraitBgImage = (ImageView) findChildView(R.id.look_for_portrait_bg);
		portrait = (HDPortrait) findChildView(R.id.look_for_portrait);
		nicknameText = (TextView) findChildView(R.id.look_for_nickname);

		heartImage = (ImageView) findChildView(R.id.look_for_heart);
		bgUpImage1 = (ImageView) findChildView(R.id.look_for_bg_up_img1);
		bgUpImage2 = (ImageView) findChildView(R.id.look_for_bg_up_img2);
		playerTimeText = (TextView) findChildView(R.id.player_time);
		upNumText = (TextView) findChildView(R.id.look_for_number);
		waveImage = (ImageView) findChildView(R.id.look_for_wave_img_bg);
		slipBgImage = (ImageView) findChildView(R.id.left_slip_img_bg);
		answerImage = (ImageView) findChildView(R.id.look_for_answer_img);
		whatImage = (ImageView) findChildView(R.id.look_for_what_img);
		hiHeartImage = (ImageView) findChildView(R.id.look_for_hi_heart);
		heartWord = (TextView) findChildView(R.id.look_for_heart_word);
		voiceWord = (TextView) findChildView(R.id.look_for_voice_word);
		whatWord = (TextView) findChildView(R.id.look_for_what_word);
		voicePlayView = (HDSimplePlayView) findChildView(R.id.look_for_person_voice);
		strangerImage = (ImageView) findChildView(R.id.look_for_player_sclace_img);
		genderImage = (ImageView) findChildView(R.id.lookfor_portrait_img);
		voicePlayView.setPlayResId(R.drawable.look_for_player);
		voicePlayView.setStopResId(R.drawable.look_for_pause);
		voicePlayView.setOnBubbleViewPlayListener(this);
		voicePlayView.setOnVoiceViewPlayListener((BaseActivity) getActivity());
		progressLayout = (RelativeLayout) findChildView(R.id.look_for_friends_progress_relative);
		slipChangeLayout.setOnTouchListener(this);
		praiseLayout.setOnClickListener(this);
		voicePlayView.setOnClickListener(this);
		hiHeartImage.setOnClickListener(this);
		heartImage.setOnClickListener(this);
		whatImage.setOnClickListener(this);
		listenNumberLayout.setOnClickListener(this);
		portraitBgImage.setOnClickListener(this);
		findChildView(R.id.look_for_shang).setOnClickListener(this);
		recordLight1 = (ImageView) rootView
				.findViewById(R.id.record_animation_light1);
		recordLight2 = (ImageView) rootView
				.findViewById(R.id.record_animation_light2);
		recordLight3 = (ImageView) rootView
				.findViewById(R.id.record_animation_light3);
		// The prompt check runs before the animations start, so a first-time user sees the
		// question icon and caption, with the answer image hidden, from the first frame.
		prefs = PrefsUtil.getPrefs(getActivity(), "current_user");
		if(prefs.getBoolean(promptKey, true)){
			whatImage.setVisibility(View.VISIBLE);
			whatWord.setVisibility(View.VISIBLE);
			answerImage.setVisibility(View.GONE);
		}
		// All three light sets report to this fragment. onAnimationStart tells them apart by
		// reference to chain the ripple.
		lightAnimation1 = createLightAnimation(animDuration);
		lightAnimation2 = createLightAnimation(animDuration);
		lightAnimation1.setAnimationListener(this);
		lightAnimation2.setAnimationListener(this);
		lightAnimation3 = createLightAnimation(animDuration);
		lightAnimation3.setAnimationListener(this);
		// The swipe hint slides from 0.3 to -0.3 of its own width every 3 s, and the count of
		// Integer.MAX_VALUE keeps it looping.
		slipBgImage.startAnimation(createLoopTranslateAnimation(0.3f,-0.3f,0.0f, 0.0f,3000,
				Integer.MAX_VALUE, true));

		// The two background images scroll up one height in 20 s. The second starts one height
		// lower than the first, so it fills the gap the first one leaves.
		bgUpImage1.startAnimation(createLoopTranslateAnimation(0.0f, 0.0f, 0.0f,
				-1.0f, 20000, Integer.MAX_VALUE, false));
		bgUpImage2.startAnimation(createLoopTranslateAnimation(0.0f, 0.0f, 1.0f,
				0.0f, 20000, Integer.MAX_VALUE, false));
		new Handler().postDelayed(new ZanCountRunnable(this), 500);
		//记录陌生人听人赞数
		int listennum=120;
		// Placeholder count of 120. The prefix holds 5 characters, so the span covers indexes 5 to
		// 8, which are the three digits of 120.
		String text = "你的声音被" + String.valueOf(listennum) + "个人喜欢 →";
		SpannableString spannable = new SpannableString(text);
		applyCountSpan(spannable, text, getResources().getDimensionPixelSize(R.dimen.h5), 5,
				5 + String.valueOf(listennum).length(),
				getResources().getColor(R.color.look_for_text_color));
		voiceListenCountText.setText(spannable);
		loadVoice();
	}

	private void hideListenNumber() {
		listenNumberLayout.setVisibility(View.GONE);
		voiceListenCountText.setVisibility(View.GONE);
	}

	/**
	 * @param listenCount
	 *            听他人赞发听人赞数量
	 * @param show
	 *            显示时是否播放动画
	 */
	public void showListenCount(int listenCount, boolean show) {
		if (isAdded() && listenNumberLayout != null
				&& listenCount > 0) {
			String text = "你的声音被" + String.valueOf(listenCount) + "个人喜欢 →";
			SpannableString spannable = new SpannableString(text);
			applyCountSpan(spannable, text,
					getResources().getDimensionPixelSize(R.dimen.h5), 5,
					5 + String.valueOf(listenCount).length(),
					getResources().getColor(R.color.look_for_text_color));
			voiceListenCountText.setText(spannable);

			if (listenNumberLayout.getVisibility() == View.GONE) {
				listenNumberLayout.setVisibility(View.VISIBLE);
				voiceListenCountText.setVisibility(View.VISIBLE);
				if (show) {
					showListenNumberAnimation();
				}
			}
		}
	}

	/**
	 * Fades the count row in while it drops from one row height above into place over 500 ms.
	 * Fill-after keeps the final frame.
	 */
	public void showListenNumberAnimation() {
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation alpha = new AlphaAnimation(0f, 1.f);
		TranslateAnimation translate = createTranslateAnimation(0f, 0f, -1f,
				0f);
		alpha.setDuration(500);
		translate.setDuration(500);
		set.setFillAfter(true);
		set.addAnimation(alpha);
		set.addAnimation(translate);
		listenNumberLayout.startAnimation(set);
	}

	/**
	 * Builds the heart drop-in. Alpha, a 720-degree spin around the view's centre, and a translate
	 * measured in the view's own size all share one duration and interpolator. For example,
	 * onPlayStart passes fromTY -3, so the heart falls from three heights above.
	 */
	public AnimationSet createSpinSet(float fromAlpha, float toAlpha,
			float fromTX, float toTX, float fromTY, float toTY, int duration,
			boolean fillAfter) {
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, fromTX, Animation.RELATIVE_TO_SELF,
				toTX, Animation.RELATIVE_TO_SELF, fromTY,
				Animation.RELATIVE_TO_SELF, toTY);
		RotateAnimation rotate = new RotateAnimation(0.f, 720.f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		set.setDuration(duration);
		set.setFillAfter(fillAfter);
		set.addAnimation(alpha);
		set.addAnimation(rotate);
		set.addAnimation(translate);
		return set;
	}

	/**
	 * Fade plus translate in the view's own units. The swipe uses it with X from 0 to -1 over 500
	 * ms to push the heart panel one width to the left as it fades out.
	 */
	public AnimationSet createFadeTranslateSet(float fromAlpha, float toAlpha,
			float fromTX, float toTX, float fromTY, float toTY, int duration,
			boolean fillAfter) {
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, fromTX, Animation.RELATIVE_TO_SELF,
				toTX, Animation.RELATIVE_TO_SELF, fromTY,
				Animation.RELATIVE_TO_SELF, toTY);
		set.setDuration(duration);
		set.setFillAfter(fillAfter);
		set.addAnimation(alpha);
		set.addAnimation(translate);
		return set;
	}

	/**
	 * @param repeatCount
	 *            -1 为无限循环
	 */
	public AnimationSet createScaleFadeSet(float fromAlpha, float toAlpha,
			float fromX, float toX, float fromY, float toY, int duration,
			boolean fillAfter, float fromScaleX, float toScaleX,
			float fromScaleY, float toScaleY, float pivotXValue,
			float pivotYValue, int repeatCount) {
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT,
				toX, Animation.RELATIVE_TO_PARENT, fromY,
				Animation.RELATIVE_TO_PARENT, toY);
		ScaleAnimation scale = new ScaleAnimation(fromScaleX, toScaleX,
				fromScaleY, toScaleY, Animation.RELATIVE_TO_SELF, pivotXValue,
				Animation.RELATIVE_TO_SELF, pivotYValue);
		set.setDuration(duration);
		set.setFillAfter(fillAfter);
		set.setRepeatCount(repeatCount == -1 ? Integer.MAX_VALUE : repeatCount);
		set.addAnimation(alpha);
		set.addAnimation(scale);
		set.addAnimation(translate);
		return set;
	}

	/**
	 * Rotates around the view's centre. As in createScaleFadeSet, -1 becomes Integer.MAX_VALUE and
	 * any other count is passed through.
	 */
	public RotateAnimation createRotateAnimation(int fromDegrees,
			int toDegrees, int duration, boolean fillAfter, int repeatCount) {
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(duration);
		animation.setFillAfter(fillAfter);
		animation.setRepeatCount(repeatCount == -1 ? Integer.MAX_VALUE
				: repeatCount);
		return animation;
	}

	/**
	 * Unlike the other factories, a repeatCount of 0 here means endless repeating, and REVERSE
	 * makes each repeat run backwards. The heart tap passes 2 with 100 ms, so the icon grows to
	 * 1.1, shrinks back and grows again over 300 ms.
	 */
	public ScaleAnimation createScaleAnimation(float fromXScale,
			float toXScale, float fromYScale, float toYScale,
			float pivotXValue, float pivotYValue, int repeatCount, int duration) {
		ScaleAnimation animation = new ScaleAnimation(fromXScale, toXScale,
				fromYScale, toYScale, Animation.RELATIVE_TO_SELF, pivotXValue,
				Animation.RELATIVE_TO_SELF, pivotYValue);
		animation.setDuration(duration);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(repeatCount == 0 ? Integer.MAX_VALUE
				: repeatCount);
		return animation;
	}

	/**
	 * Copies the current voice into the card and starts playback through voicePlayView.play. The
	 * duration label ends in a double quote, so 12 shows as 12". A gender of 0 picks the woman
	 * icon, and any other value picks the man icon.
	 */
	final void bindVoiceData() {
		voiceTime = voiceData.voicetime;
		nicknameText.setText(voiceData.nickname);
		upNumText.setText(voiceData.upnum + "");
		portrait.loadImage(voiceData.accountid, voiceData.avatar,
				getHostState());
		voicePlayView.play(voiceData.voice, true, voiceData.accountid);
		playerTimeText.setText(voiceData.voicetime + "\"");
		genderImage.setImageResource(voiceData.gender == 0?R.drawable.com_icon_woman:R.drawable.com_icon_man);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.left_slip_change_sound:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// the home's pager would take the drag, and the lift with it
				v.getParent().requestDisallowInterceptTouchEvent(true);
				downX = event.getX();
				downY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				upX = event.getX();
				upY = event.getY();
				// Only a leftward drag counts, because a right drag makes down minus up negative.
				// For example, down at x=400 and up at x=150 gives 250 px, which is compared with
				// the pixel value CommonUtils.dpToPx returns for 80.
				float moveX = downX - upX;
				float mScrollThreshold = CommonUtils.dpToPx(80.0f, context);
				if (moveX > mScrollThreshold) {
					// 判断网络环境
					if (!CommonUtils.isNetworkAvailable(getActivity())) {
						CommonUtils.showToast(getActivity(), "请检查网络是否可用");
						return true;
					}else {
						// 滑动更换音频时停止播放音频
						if (voicePlayView != null)
							HDSimplePlayView.stopAll();
						// A liked card is first reset to the unliked look. togglePraise's reset
						// branch sends no feed request.
						if (!praised)
							togglePraise();
						// 当心动动画执行时
						if (heartAnimating) {
							heartOutAnimation = createFadeTranslateSet(1.0f,
									0.0f, 0.0f, -1.0f, 0.0f, 0.0f, 500, false);
							heartOutAnimation.setAnimationListener((AnimationListener) this);
							heartLayout.startAnimation(heartOutAnimation);
						}

						// The stranger image grows in from the right while the play view shrinks
						// and moves 0.6 of the parent width left. Both animations take 500 ms, and
						// onAnimationEnd hides the stranger image again.
						strangerAnimation = createScaleFadeSet(0f, 1f, 0.6f, 0f, 0f, 0f, 500, false, 0f, 1f, 0f, 1f, 0.5f, 0.5f, 0);
						strangerAnimation.setAnimationListener(this);
						AnimationSet animation = createScaleFadeSet(1f, 0f, 0f, -0.6f, 0f, 0f, 500, false, 1f, 0f, 1f, 0f, 0.5f, 0.5f, 0);
						voicePlayView.startAnimation(animation);
						strangerImage.startAnimation(strangerAnimation);
						strangerImage.setVisibility(View.VISIBLE);
						// 更换声音
						loadVoice();
						// Any exception from this call is caught and dropped, so the swipe result
						// is unaffected.
						try {
							com.c.a.a_2.a(getActivity(), "Change_stranger");
						} catch (Exception e) {
						}

					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			}
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This listener is attached only after the question icon is tapped. Tapping the layout
		// then saves the dismissal, so later visits skip the prompt.
		case R.id.look_for_friends_relative:
			Editor et = prefs.edit();
			et.putBoolean(promptKey, false);
			et.commit();
			answerImage.setVisibility(View.GONE);
			whatImage.setVisibility(View.GONE);
			whatWord.setVisibility(View.GONE);
			break;
		// Clears the stored zannum count, then opens the feed-up list for the stored zanrid (0 if
		// absent) with rtype 502, and hides the row.
		case R.id.voice_listen_number_linear:
			Editor edit = prefs.edit();
			edit.putInt("zannum", 0);
			edit.commit();
			int rid = prefs.getInt("zanrid", -1);
			Intent i = new Intent(getActivity(),
					FeedUplistActivity.class);
			i.putExtra("rid", prefs.getInt("zanrid", 0));
			i.putExtra("rtype", 502);
			startActivity(i);
			hideListenNumber();
			break;
		case R.id.look_for_hi_heart:
			try {
				com.c.a.a_2.a(getActivity(), "Say_hi");
			} catch (Exception e) {
			}
			// A direct-message screen opens only when ispm is 1. Any other value shows a toast
			// saying the other user does not accept private messages from non-friends.
			if(voiceData.ispm == 1){
				Intent intents = new Intent(getActivity(), ChatActivity.class);
				intents.putExtra("accountid", voiceData.accountid);
				intents.putExtra("nickname", voiceData.nickname);
				intents.putExtra("lookforpeople", true);
				startActivity(intents);
			}else{
				CommonUtils.showToast(getActivity(), "对方设置非好友不能发私信");
			}
			break;
		case R.id.look_for_heart:
			// A tap in the liked state does nothing. In the unliked state it pulses the heart and
			// posts RefreshRunnable 110 ms later, after the first 100 ms growth step.
			if (praised) {
				try {
					com.c.a.a_2.a(getActivity(), "Like");
				} catch (Exception e) {
				}
				heartImage.startAnimation(createScaleAnimation(1f, 1.1f, 1f,
						1.1f, 0.5f, 0.5f, 2, 100));
				new Handler().postDelayed(new RefreshRunnable(this), 110);
			}
			break;
		case R.id.look_for_person_voice:
			// lastVoiceId stops repeat taps on the same voice from sending find/listenvoice more
			// than once. A different voice id sends again.
			if (lastVoiceId != voiceData.id_) {
				lastVoiceId = voiceData.id_;
				ApiAsyncTask<FindListenvoice> callback = new ListenvoiceCallback(this, this);
				FindListenvoice.Input input = new FindListenvoice.Input();
				input.setId_(voiceData.id_);
				callback.send("find/listenvoice", input);
			}
			break;
		case R.id.look_for_shang: {
			// The photo fragment is looked up by its tag and added only when absent, so repeated
			// taps do not stack copies into look_for_photos.
			final android.support.v4.app.FragmentTransaction ftc = getFragmentManager().beginTransaction();
			String tag = SquarePhotoFragment.photosKey;
			Bundle args = null;
			currentFragment = getFragmentManager().findFragmentByTag(tag);
			if (currentFragment == null) {
				currentFragment = Fragment.instantiate(getActivity(),
						SquarePhotoFragment.class.getName(), args);
				ftc.add(R.id.look_for_photos, currentFragment, tag).commit();
			}
		}
		break;
		case R.id.look_for_what_img:
			// Shows the answer image and makes the whole friends layout a dismiss target for the
			// prompt.
			answerImage.setVisibility(View.VISIBLE);
			friendsLayout.setOnClickListener(this);	
			break;
		}
	}
	
	/**
	 * In the unliked state it slides the portrait and hi panels in from opposite sides, spins the
	 * portrait and hi heart in opposite directions for 500 ms, and sends feeds/up with type 1
	 * before clearing praised. The other branch reverses the slides and restores the unliked heart
	 * and caption.
	 */
	final void togglePraise() {
		if (praised) {
			portraitLayout.setVisibility(View.VISIBLE);
			hiLayout.setVisibility(View.VISIBLE);
			portraitLayout.startAnimation(createRightSlideAnimation(1));
			hiLayout.startAnimation(createLeftSlideAnimation(1));
			upNumText.setVisibility(View.VISIBLE);
			
			heartImage.setVisibility(View.VISIBLE);
			heartImage.setImageResource(R.drawable.look_for_heart_praise);
			heartWord.setText("已喜欢");
			portrait.startAnimation(createRotateAnimation(0, 360, 500, false, 0));
			hiHeartImage.startAnimation(createRotateAnimation(360, 0, 500, false, 0));
			sendFeedUp(praised);
			praised = false;

		} else {
			portraitLayout.setVisibility(View.GONE);
			hiLayout.setVisibility(View.GONE);
			portraitLayout.startAnimation(createRightSlideAnimation(2));
			hiLayout.startAnimation(createLeftSlideAnimation(2));
			heartImage.setImageResource(R.drawable.look_for_heart_no_praise);
			heartWord.setText("喜欢");
			praised = true;
		}
	}
	
	/**
	 * Mode 1 fades in while sliding from 1.5 widths to the right. Mode 2 fades out while sliding
	 * 1.5 widths to the right. Children keep their own interpolators, and the set's 500 ms applies
	 * to both.
	 */
	public Animation createRightSlideAnimation(int lookForAnimation){
		AnimationSet set = new AnimationSet(false);
		AlphaAnimation showAlga = null;
		TranslateAnimation slideAnima = null;
		switch (lookForAnimation) {
		case 1:
			showAlga = new AlphaAnimation(0.f, 1.f);
			slideAnima = createTranslateAnimation(1.5f, 0f, 0f, 0f);
			break;
		case 2:
			showAlga = new AlphaAnimation(1.f, 0.f);
			slideAnima = createTranslateAnimation(0f,1.5f,0f,0f);
			break;
		}
		set.setDuration(500);
		set.setFillAfter(false);
		set.addAnimation(showAlga);
		set.addAnimation(slideAnima);
		return set;
	}
	
	/**
	 * Mirror of createRightSlideAnimation, using -1.5 widths so the panel enters from and leaves
	 * to the left.
	 */
	public Animation createLeftSlideAnimation(int lookForAnimation){
		AnimationSet set = new AnimationSet(false);
		AlphaAnimation showAlga = null;
		TranslateAnimation slideAnima = null;
		switch (lookForAnimation) {
		case 1:
			showAlga = new AlphaAnimation(0.f, 1.f);
			slideAnima = createTranslateAnimation(-1.5f, 0f, 0f, 0f);
			break;
		case 2:
			showAlga = new AlphaAnimation(1.f, 0.f);
			slideAnima = createTranslateAnimation(0f,-1.5f,0f,0f);
			break;
		}
		set.setDuration(500);
		set.setFillAfter(false);
		set.addAnimation(showAlga);
		set.addAnimation(slideAnima);
		return set;
	}

	/**
	 * The progress layout is shown in both paths. With a buffered voice, the head is taken now and
	 * the posted runnable handles it 500 ms later. With an empty buffer, a find/findvoice request
	 * is sent.
	 */
	private void loadVoice() {
		progressLayout.setVisibility(View.VISIBLE);
		if (voiceList != null && voiceList.size() > 0) {
			voiceData = voiceList.get(0);
			new Handler().postDelayed(new RemoveFirstRunnable(this), 500);
		} else {
			new FindvoiceCallback(this, this).send("find/findvoice",
					new FindFindvoice.Input());
		}
	}

	/**
	 * Builds the feeds/up request for the current voice. Type is 1 when called with true,
	 * otherwise 2. The crid joins 502 with the voice id, so id 37 gives "502_37". The static
	 * source is set to 114 just before sending.
	 */
	private void sendFeedUp(boolean praised) {
		ApiAsyncTask<FeedsUp> callback = new FeedsUpCallback2(this,
				this);
		FeedsUp.Input input = new FeedsUp.Input();
		if (praised) {
			input.setType(1);
		} else {
			input.setType(2);
		}
		input.setRtype(502);
		input.setFtype(0);
		input.setFrtype(0);
		input.setFrid(606);
		input.setRid(Long.valueOf(voiceData.id_));
		input.setCrid("502_" + (long) voiceData.id_);
		ApiAsyncTask.setFromSource(114);
		callback.send("feeds/up", input);
	}
	
	/**
	 * Arguments are passed through in order as start X, end X, start Y and end Y, each a fraction
	 * of the view's own size. For example, (1.5, 0, 0, 0) moves from 1.5 widths right to rest.
	 */
	public TranslateAnimation createTranslateAnimation(float toXOffset, float fromXOffset,float toYOffset,float fromYOffset){
		return new TranslateAnimation(Animation.RELATIVE_TO_SELF, toXOffset, Animation.RELATIVE_TO_SELF, fromXOffset, Animation.RELATIVE_TO_SELF, toYOffset, Animation.RELATIVE_TO_SELF, fromYOffset);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (heartOutAnimation == animation) {
			portraitLayout.setVisibility(View.GONE);
			hiLayout.setVisibility(View.GONE);
			upNumText.setVisibility(View.GONE);
			heartImage.setVisibility(View.GONE);
			heartLayout.setVisibility(View.GONE);
			heartAnimating = false;
		}
		if (strangerAnimation == animation) {
			strangerImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (animation == lightAnimation1) {
			waveImage.setVisibility(View.INVISIBLE);
			recordLight1.postDelayed(new ShowThirdIconRunnable(this), 500);
		} else if (animation == lightAnimation2) {
			recordLight2.postDelayed(new ShowFirstIconRunnable(this), 500);
		} else if (animation == lightAnimation3) {
			recordLight3.postDelayed(new ShowSecondIconRunnable(this), 500);
		}
	}

	/**
	 * Each light grows to 10 times its size around its centre while fading to transparent over the
	 * given duration. Fill-after leaves it invisible at the end.
	 */
	private AnimationSet createLightAnimation(int duration) {
		AnimationSet set = new AnimationSet(false);
		ScaleAnimation scale = new ScaleAnimation(1, 10, 1, 10,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.f);

		alpha.setDuration(duration);
		scale.setDuration(duration);

		set.addAnimation(scale);
		set.addAnimation(alpha);
		set.setFillAfter(true);
		return set;
	}

	/**
	 * @param fromXDelta
	 *            fromX 百分比起始点
	 * @param toXDelta
	 *            fromX 百分比结束点
	 * @param fromYDelta
	 *            fromY 百分比起始点
	 * @param toYDelta
	 *            fromY 百分比结束点
	 */
	private TranslateAnimation createLoopTranslateAnimation(float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, int duration,
			int repeatCount, boolean fillAfter) {
		// A translate in the view's own units, with the repeat count passed unchanged, so callers
		// pass Integer.MAX_VALUE to loop. The default restart mode makes each pass jump back to
		// the start.
		lastTranslateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, fromXDelta,
				Animation.RELATIVE_TO_SELF, toXDelta,
				Animation.RELATIVE_TO_SELF, fromYDelta,
				Animation.RELATIVE_TO_SELF, toYDelta);
		lastTranslateAnimation.setFillAfter(fillAfter);
		lastTranslateAnimation.setDuration(duration);
		lastTranslateAnimation.setRepeatCount(repeatCount);
		return lastTranslateAnimation;
	}

	/**
	 * Starts only the first light. onAnimationStart posts the follow-up runnables.
	 */
	public void startLightAnimation() {
		lightAnimating = true;
		recordLight1.startAnimation(lightAnimation1);
	}

	@Override
	public void onPlayStart(HDSimplePlayView voicePlay) {
		voiceWord.setText("停止");
		if(currentAccountId != voiceData.getAccountid()){
			playing = true;
			scheduleResume();
			heartAnimating = true;
			heartLayout.setVisibility(View.VISIBLE);
			currentAccountId=voiceData.getAccountid();
			startLightAnimation();
			recordLight1.setVisibility(View.VISIBLE);
			recordLight2.setVisibility(View.VISIBLE);
			recordLight3.setVisibility(View.VISIBLE);
			heartAnimation = createSpinSet(0f, 1.0f, 0.0f, 0f,
					-3.0f, 0.0f, 800, true);
			heartAnimation.setAnimationListener(this);
			heartImage.setVisibility(View.VISIBLE);
			heartLayout.setVisibility(View.VISIBLE);
			heartImage.setImageResource(R.drawable.look_for_heart_no_praise);
			heartWord.setText("喜欢");
			heartImage.startAnimation(heartAnimation);
		}else if(currentAccountId ==  voiceData.getAccountid()&& !voicePlay.getmCurrentPlayer().isPlaying()){
			playing = true;
			scheduleResume();
			startLightAnimation();
			recordLight1.setVisibility(View.VISIBLE);
			recordLight2.setVisibility(View.VISIBLE);
			recordLight3.setVisibility(View.VISIBLE);
		}
		
		
	}

	@Override
	public void onPlayStop(HDSimplePlayView voicePlay, int accountid, boolean b) {
		// The duration label and voiceTime are reset to the full clip length. All three lights are
		// cancelled, cleared and hidden, and the wave image comes back.
		playing = false;
		voiceWord.setText("播放");
		playerTimeText.setText(voiceData.voicetime + "\"");
		voiceTime = voiceData.voicetime;
		lightAnimating = false;
		lightAnimation1.cancel();
		lightAnimation2.cancel();
		lightAnimation3.cancel();
		recordLight1.clearAnimation();
		recordLight2.clearAnimation();
		recordLight3.clearAnimation();
		recordLight1.setVisibility(View.INVISIBLE);
		recordLight2.setVisibility(View.INVISIBLE);
		recordLight3.setVisibility(View.INVISIBLE);
		waveImage.setVisibility(View.VISIBLE);
	}

	final void scheduleResume() {
		// Each call posts a fresh CountdownRunnable 1 s out on a new main-thread Handler.
		new Handler().postDelayed(new CountdownRunnable(this), 1000);
	}

	/**
	 * The text argument is not read. Both spans use INCLUSIVE_INCLUSIVE, so characters inserted at
	 * either end of the range would take the size and colour.
	 */
	private void applyCountSpan(Spannable span, String text, int textSize,
			int start, int end, int color) {
		span.setSpan(new AbsoluteSizeSpan(textSize), start, end,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		span.setSpan(new ForegroundColorSpan(color), start, end,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Called with the same key in onResume and onPause, so the two calls bracket the time the
		// page is in the foreground.
		com.c.a.a_2.a("VCStrangeIndex");
	}

	@Override
	public void onPause() {
		super.onPause();
		com.c.a.a_2.b("VCStrangeIndex");
	}
}
