/*
 * Shows a guide layout over the chat screen whose root swallows touches, with two buttons handled
 * by one onClick switch on view ID: message_refresh hides itself and reveals message_kefu, and
 * message_kefu opens FeedbackActivity.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.ui.settings.FeedbackActivity;

public class ChatGuideFragment extends BaseFragment implements View.OnClickListener {

    public static String GUIDE_TAG = "common_guide_tag";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.message_guide, container, false);
        rootView.findViewById(R.id.message_refresh).setOnClickListener(this);
        rootView.findViewById(R.id.message_kefu).setOnClickListener(this);
        // Without this listener, touches on empty parts of the guide could reach the views behind
        // it; GuideTouchListener consumes every one of them.
        rootView.setOnTouchListener(new GuideTouchListener(this));

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_kefu:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.message_refresh:
                rootView.findViewById(R.id.message_refresh).setVisibility(View.GONE);
                rootView.findViewById(R.id.message_kefu).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

}
