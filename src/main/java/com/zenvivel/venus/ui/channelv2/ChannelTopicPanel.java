package com.zenvivel.venus.ui.channelv2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;

/**
 * Base of the small panels the topic screen lays over the program (rewards, a fan's flower, a
 * host's gift request, salutes): a title, a text and a button; the button runs onConfirm() and
 * closes the panel.
 */
abstract class ChannelTopicPanel extends BaseFragment implements View.OnClickListener {

    TextView titleView;
    TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.channel_topic_panel, container, false);
        titleView = (TextView) v.findViewById(R.id.channel_panel_title);
        textView = (TextView) v.findViewById(R.id.channel_panel_text);
        v.findViewById(R.id.channel_panel_ok).setOnClickListener(this);
        bind();
        return v;
    }

    /** Fills titleView and textView; called again whenever the content changes. */
    abstract void bind();

    void onConfirm() {
    }

    @Override
    public void onClick(View v) {
        onConfirm();
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }
}
