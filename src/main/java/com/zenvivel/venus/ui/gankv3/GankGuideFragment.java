/*
 * Shows the send-gank guide overlay and tells the host activity to remove it when the know button
 * is tapped. Its root view gets a touch listener that consumes every touch, so nothing under the
 * overlay reacts while it is shown.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;

public class GankGuideFragment extends BaseFragment implements OnClickListener {
    public static String GUIDE_TAG = "send_gank_guide_tag";
    public static String GUIDE_TAG_KEY = "send_gank_guide_tag_key";
    private GankGuideListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement GankGuideListener; any other host fails here with a
        // ClassCastException when attached.
        listener = (GankGuideListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sendgank_guide, container, false);

        rootView.findViewById(R.id.know).setOnClickListener(this);
        rootView.setOnTouchListener(new GankGuideTouchListener(this));

        return rootView;
    }

    @Override
    public void onClick(View v) {

        listener.onGuideDismiss();

    }

}
