/*
 * Shows a small photo that grows and half fades once, then removes its own fragment. onViewCreated
 * picks the image from the arguments, taking a URL first and a drawable resource id second.
 * initContent builds the animation on photoView and starts it, so it needs onViewCreated to have
 * found that view first. The end listener commits a remove transaction, so the fragment does not
 * stay attached after the effect.
 */
package com.zenvivel.venus.ui.argue;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.CommonUtils;

public class LikeAnimationFragment extends BaseFragment {
    private String photoUrl;
    private int photoResId;
    ImageView photoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root attributes are not resolved against the container.
        rootView = inflater.inflate(R.layout.like_animation_layout, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        photoView = (ImageView)findChildView(R.id.like_animation_img);

        Bundle bundle = getArguments();
        if(bundle != null) {
            photoUrl = bundle.getString("photourl");
            photoResId = bundle.getInt("photoresid");
            // A non-empty URL wins over the resource id. If neither is given, the view keeps its
            // layout image and background, and the background is cleared only when an image is
            // supplied.
            if(photoUrl != null && photoUrl.length()>0) {
                photoView.setBackgroundColor(Color.TRANSPARENT);
                // The width passed to the loader is 80dp converted to pixels. The translucent
                // placeholder shows until the image arrives.
                new ImageLoader(getHostState()).url(photoUrl)
                        .maxWidth(CommonUtils.dpToPx(80, getActivity()))
                        .placeholder(getResources().getDrawable(R.drawable.home_translucent_black))
                        .into(photoView);
            } else if(photoResId > 0) {
                photoView.setBackgroundColor(Color.TRANSPARENT);
                photoView.setImageResource(photoResId);
            }
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // With true, the set's own interpolator is shared by both children, replacing the one set
        // on the scale below.
        AnimationSet animationSet = new AnimationSet(true);
        // Scales from half size to 1.7 times on both axes, pivoting on the view's centre (0.5
        // relative to itself).
        Animation mAnimation = new ScaleAnimation(0.5f, 1.7f, 0.5f, 1.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setInterpolator(new AccelerateInterpolator());
        mAnimation.setDuration(500);
        mAnimation.setRepeatMode(Animation.REVERSE);

        // The removal is driven by the end of the scale, which lasts the same 500 ms as the fade.
        mAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // getFragmentManager() is null once the fragment is detached, and then there is
                // nothing left to remove.
                if (getFragmentManager() == null) {
                    return;
                }
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // commit() schedules the removal on the manager rather than running it at once.
                transaction.remove(LikeAnimationFragment.this).commit();
            }
        });
        // Fades from full to half opacity over the same 500 ms, so both parts end together.
        AlphaAnimation aniAlpha = new AlphaAnimation(1.0f, 0.5f);
        aniAlpha.setDuration(500);
        animationSet.addAnimation(mAnimation);
        animationSet.addAnimation(aniAlpha);
        photoView.startAnimation(animationSet);

    }

}
