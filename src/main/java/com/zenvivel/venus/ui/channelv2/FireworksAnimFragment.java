package com.zenvivel.venus.ui.channelv2;

import java.util.ArrayList;

import com.zenvivel.venus.model.Common$FmSalute;

/** The salutes fired at this program, shown over it, newest last. */
public class FireworksAnimFragment extends ChannelTopicPanel {

    final ArrayList<Common$FmSalute> salutes = new ArrayList<Common$FmSalute>();

    public void setSalutes(ArrayList<Common$FmSalute> list) {
        salutes.clear();
        appendSalutes(list);
    }

    public void appendSalutes(ArrayList<Common$FmSalute> list) {
        if (list != null) {
            salutes.addAll(list);
        }
        bind();
    }

    @Override
    void bind() {
        if (titleView == null) {
            return;
        }
        titleView.setText("礼炮 ×" + salutes.size());
        StringBuilder text = new StringBuilder();
        for (Common$FmSalute salute : salutes) {
            text.append(salute.msg).append('\n');
        }
        textView.setText(text.toString().trim());
    }
}
