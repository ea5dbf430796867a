/*
 * Shows a recording indicator made of two parts: three rings that grow to 3x while fading out,
 * started one after another, and a recording background that shakes vertically by a random amount.
 * onViewCreated builds the ring animations with this fragment as their listener. startLighting,
 * run by onResume when the lighting argument is set or by startRecording, starts ring one, and
 * onAnimationStart chains the others through the Light starter runnables. The package-visible
 * lighting flag keeps that chain and the shake loop running until stopLighting clears it.
 */
package com.zenvivel.venus.ui.gankv2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;

import java.util.Random;

public class RecordAnimationFragment extends BaseFragment implements Animation.AnimationListener {
    public static String LIGHT_COLOR_KEY = "light_color";
    /**
     * Read in onCreate; true makes onResume start the rings and the shake.
     */
    public static String IS_LIGHTING_KEY = "is_lighting";
    public static String SHOW_CENTER_KEY = "showcenter";
    /**
     * Read in onViewCreated; true makes the background of animation_content transparent.
     */
    public static String BACKGROUND_KEY = "background";
    /**
     * Read in onViewCreated; 1001 swaps center_bg to voice_hong, while the default -1 or any other
     * value leaves it as inflated.
     */
    public static String INITIAL_BACKGROUND_KEY = "initial_background";	
    public static String RECORD_ANIMATION_KEY = "recordanimation";
    
    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;
    
    /**
     * The ring animations and views are package-visible so Light1Starter, Light2Starter and
     * Light3Starter can start them.
     */
    AnimationSet light1Animation;
    AnimationSet light2Animation;
    ImageView light1;
    ImageView light2;

    AnimationSet light3Animation;
    ImageView light3;

    /**
     * Shared with the starter runnables and onAnimationEnd: while it is true the ring chain and
     * the shake keep going, and once it is false pending starters start nothing.
     */
    boolean lighting;
    /**
     * Each ring lasts 1500 ms and the next one starts 500 ms later, so ring 1 starts at 0, ring 2
     * at 500, ring 3 at 1000 and ring 1 again at 1500.
     */
    private final int lightDelay = 1500;
    /**
     * Stays -1 until setPlaceholderHeight is called, and -1 equals LayoutParams.MATCH_PARENT when
     * refreshContentHeight writes it.
     */
    private int contentHeight = -1;
    private RelativeLayout contentLayout;
    private ImageView recordingBg;
    private ImageView centerBg;
    private TextView timeText;
    private TranslateAnimation shakeAnimation;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            lighting = args.getBoolean(IS_LIGHTING_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.record_animation_layout_v3, null);
        rootView.setOnTouchListener(null);
        recordingBg = (ImageView) rootView.findViewById(R.id.recording_bg);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.animation_content);
        centerBg = (ImageView) rootView.findViewById(R.id.center_bg);
        timeText = (TextView) rootView.findViewById(R.id.record_time);
        light1 = (ImageView) rootView.findViewById(R.id.record_animation_light1);
        light2 = (ImageView) rootView.findViewById(R.id.record_animation_light2);
        light3 = (ImageView) rootView.findViewById(R.id.record_animation_light3);
        // 直接拦截动画区域的点击事件
        contentLayout.setOnTouchListener(null);
        contentLayout.setOnClickListener(null);
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        if (lighting) {
            startLighting();
        }
        refreshContentHeight();
    }
    
    private void hideContentBackground() {
        View animationContentLayout = findChildView(R.id.animation_content);
        animationContentLayout.setBackgroundColor(Color.TRANSPARENT);
    }
    
    public void setTimeText(String text) {
		// Before onCreateView has run, timeText is null and the call does nothing; otherwise a
		// text of 12 shows as 12 followed by a double quote mark.
		if (timeText != null) {
			timeText.setVisibility(View.VISIBLE);
			timeText.setText(text + "\"");
		}
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            boolean hasBackground = args.getBoolean(BACKGROUND_KEY, false);
            int initialBackground = args.getInt(INITIAL_BACKGROUND_KEY, -1);
            if (hasBackground) {
				hideContentBackground();
			}
            switch (initialBackground) {
			case 1001:
				ImageView center = (ImageView) findChildView(R.id.center_bg);
				center.setImageResource(R.drawable.voice_hong);	
				break;

			default:
				break;
			}
        }
        light1Animation = createLightAnimation(this.lightDelay);
        light2Animation = createLightAnimation(this.lightDelay);
        light1Animation.setAnimationListener(this);
        light2Animation.setAnimationListener(this);
        light3Animation = createLightAnimation(this.lightDelay);
        light3Animation.setAnimationListener(this);
    }
    /**
     * 设置动画区域的高度，在 refreshContentHeight 中生效.
     */
    public void setPlaceholderHeight(int height) {
        contentHeight = height;
    }
    
    public void startRecording(int delayMilliSenconds) {
        lighting = true;
        // Needs onViewCreated to have run, since startLighting uses centerBg, light1 and
        // light1Animation.
        startLighting();
        refreshContentHeight();
    }

    public void refreshContentHeight() {
    	View contentLayout = rootView.findViewById(R.id.animation_content);
        // The parent of animation_content must be a LinearLayout or this cast throws, and rootView
        // must already exist, so call this only after onCreateView.
        LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) contentLayout
                .getLayoutParams();
        layoutParams.height = contentHeight;
        rootView.requestLayout();
    }
    /**
     * 放大并淡出的光圈动画.
     */
    private AnimationSet createLightAnimation(int lightDelay) {
        AnimationSet lightAnimationSet = new AnimationSet(false);
        // Grows from 1x to 3x around the view's center, with the pivot at 0.5 of its own width and
        // height.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 3, 1, 3, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(lightDelay);
        scaleAnimation.setDuration(lightDelay);
        lightAnimationSet.addAnimation(scaleAnimation);
        lightAnimationSet.addAnimation(alphaAnimation);
        // Keeps each ring at 3x and fully transparent after it ends, so it stays hidden until it
        // is restarted.
        lightAnimationSet.setFillAfter(true);
        return lightAnimationSet;
    }
    public void startLighting() {
        lighting = true;
        centerBg.setImageResource(R.drawable.voice_hong);
        findChildView(R.id.center_bg1).setVisibility(View.VISIBLE);
        // Only ring one is started here; its start posts ring two, and ring two's start posts ring
        // three.
        light1.startAnimation(light1Animation);
        startRandomShake();
    }
    
    public void startRandomShake() {
        // random runs from 0 to 47, so the Y offset moves from 48 px to 48 minus random; for
        // example, random 20 moves it from 48 to 28, which is up 20 px.
        int random = new Random().nextInt(48);
        shakeAnimation = new TranslateAnimation(0, 0, 48, 48 - random);
        shakeAnimation.setAnimationListener(this);
        shakeAnimation.setFillAfter(true);
        // One repeat in REVERSE mode gives 300 ms out and 300 ms back, 600 ms per shake, ending
        // back at 48.
        shakeAnimation.setRepeatCount(1);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        shakeAnimation.setDuration(300);
        recordingBg.startAnimation(shakeAnimation);
    }
    
    public void stopLighting() {
        // This only clears the flag: running animations finish, pending starters start nothing,
        // and the reset waits for the next onAnimationEnd.
        lighting = false;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        // While lighting, ring ends need no action because the starter chain restarts the rings,
        // and a finished shake starts a new one with a fresh random offset.
        if (lighting) {
            if (animation == light1Animation) {
            } else if (animation == light2Animation) {
            } else if (animation == shakeAnimation) {
            	startRandomShake();
			}
        } else {
            // stop播放的时候，恢复初始状态
            centerBg.setImageResource(R.drawable.voice_hong2);
            findChildView(R.id.center_bg1).setVisibility(View.INVISIBLE);
        }
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationStart(Animation animation) {
        // 每个光圈开始后延时启动下一个光圈，三个光圈循环
        if (animation == light1Animation) {
        	light1.postDelayed(new Light2Starter(this), 500);
		 } else if (animation == light2Animation) {
			light2.postDelayed(new Light3Starter(this), 500);
		 } else if (animation == light3Animation) {
			light3.postDelayed(new Light1Starter(this), 500);
		 }
    }
}
