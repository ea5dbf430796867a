package com.zenvivel.venus.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;

public class ChatGuideFragment extends BaseFragment implements View.OnClickListener {

    public static String GUIDE_TAG = "common_guide_tag";

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.message_guide, container, false);
        rootView.findViewById(R.id.message_refresh).setOnClickListener(this);
        rootView.findViewById(R.id.message_kefu).setOnClickListener(this);
        rootView.setOnTouchListener(new GuideTouchListener(this));

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_kefu:
                getHostActivity().getNavigator().openCustomerService();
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
