/*
 * Plays a short two-step effect announcing an added listen count, then removes itself. Given a
 * positive "listennum" argument, the icon pops in at once. 250 ms later ListenAnimationStarter
 * pops in the text. When the text's pop-in ends, the content layout slides up 30dp while fading
 * out, and when that slide ends the fragment removes itself. onAnimationEnd tells the steps apart
 * by comparing the finished animation with the stored fields by identity.
 */
package com.zenvivel.venus.ui.argue;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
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
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.CommonUtils;

public class ListenAnimationFragment extends BaseFragment implements Animation.AnimationListener {
    private Animation listenAnimation;
    private Animation translateOutAnimation;
    Animation scaleInAnimation;
    private LinearLayout contentLayout;
    TextView textView;
    private ImageView iconView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listen_animation_layout, null);
        // The views are cached here for initContent, onAnimationEnd and ListenAnimationStarter.
        iconView = (ImageView)rootView.findViewById(R.id.listen_animation_image);
        contentLayout = (LinearLayout)rootView.findViewById(R.id.listen_animation_content);
        textView = (TextView)rootView.findViewById(R.id.listen_animation_text);
        return rootView;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        Bundle bundle = getArguments();
        int listenNum = 0;
        if(bundle != null) {
            // A missing bundle or key leaves 0. Any count of 0 or less skips the whole effect, and
            // the fragment then stays attached.
            listenNum = bundle.getInt("listennum", 0);
        }
        if(listenNum > 0) {
            // The count is turned into a string for the add_listen format; for example, 3 becomes
            // the argument "3".
            textView.setText(getString(R.string.add_listen, new Object[]{""+listenNum}));
            listenAnimation = buildFadeInAnimation();
            iconView.setVisibility(View.VISIBLE);
            iconView.startAnimation(listenAnimation);
            // The 250 ms delay starts the text halfway through the icon's 500 ms pop-in.
            iconView.postDelayed(new ListenAnimationStarter(this), 250);

            // The listener is attached after the start, and onAnimationEnd ignores this
            // animation's end anyway.
            listenAnimation.setAnimationListener(this);
        }
    }

    /**
     * Each call returns a new set, so the icon and text animations are distinct objects that
     * onAnimationEnd can tell apart.
     */
    Animation buildFadeInAnimation() {
        // false lets each child keep its own interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation fadeInAlpha = new AlphaAnimation(0.0F, 1.0F);
        // The view grows from nothing to full size about its centre while alpha goes from 0 to 1,
        // both over 500 ms.
        ScaleAnimation scale = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        fadeInAlpha.setDuration(500);
        scale.setDuration(500);
        animationSet.addAnimation(fadeInAlpha);
        animationSet.addAnimation(scale);
        // Without fill-after, the view returns to its laid-out state when the set ends.
        animationSet.setFillAfter(false);
        return animationSet;
    }

    private Animation buildFadeOutAnimation() {
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation fadeInAlpha = new AlphaAnimation(1.0F, 0.0F);
        // Moves the layout upward by 30dp because the end y delta is negative; for example, at a
        // density where 30dp is 90 px, it ends 90 px higher.
        TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, 0.0F, - CommonUtils.dpToPx(30, getActivity()));
        fadeInAlpha.setDuration(500);
        translate.setDuration(500);
        animationSet.addAnimation(fadeInAlpha);
        animationSet.addAnimation(translate);
        animationSet.setFillAfter(false);
        return animationSet;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the text pop-in and the slide-out are acted on, and the icon pop-in's end does
        // nothing.
        if(animation != listenAnimation) {
            if(animation == scaleInAnimation) {
                translateOutAnimation = buildFadeOutAnimation();
                translateOutAnimation.setAnimationListener(this);
                contentLayout.startAnimation(translateOutAnimation);
                // Setting INVISIBLE right after the start keeps the layout hidden once the
                // slide-out ends, since fill-after is off. The view still draws while its
                // animation runs.
                contentLayout.setVisibility(View.INVISIBLE);
            } else if(animation == translateOutAnimation) {
                // needsRefresh, from the base class, or a missing activity skips the removal.
                if(!needsRefresh && getActivity() != null) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.remove(this).commit();
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
